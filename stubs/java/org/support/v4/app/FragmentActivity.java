// Stand-in for KF5's repackaged support-v4 FragmentActivity: AndroidX's FragmentActivity.
package org.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
