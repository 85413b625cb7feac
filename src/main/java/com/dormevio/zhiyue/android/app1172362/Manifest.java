/*
 * Holds a permission name string built from a fixed prefix plus this package name.
 */
package com.dormevio.zhiyue.android.app1172362;

public final class Manifest {
	public static final class permission {
		public static final String app1172362="getui.permission.GetuiService."
				+ "com.dormevio.zhiyue.android.app1172362";
	}
}
