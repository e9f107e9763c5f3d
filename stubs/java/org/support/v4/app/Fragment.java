// Stand-in for KF5's repackaged support-v4 Fragment: AndroidX's Fragment.
package org.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
