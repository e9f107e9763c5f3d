// Stand-in for Megvii's ICamera (only constructed; no camera here).
package com.megvii.livenesslib.util;

public class ICamera {
}
