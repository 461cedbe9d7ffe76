/*
 * Exposes a single permission name as a string constant inside a nested holder class.
 */
package com.lanrolor.hsc;

/**
 * 自动生成的帮助类，用于引用 AndroidManifest 中定义的值。
 * 注意：此类为自动生成，请不要手动编辑。
 */
public final class Manifest {
	public static final class permission {
		/**
		 * getui.permission.GetuiService.com.hcd.hsc。
		 */
		public static final String hsc="getui.permission.GetuiService.com.hcd.hsc";
	}
}
