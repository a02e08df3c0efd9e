/*
 * Thin wrappers printing info to stdout and errors to stderr.
 */
package com.zenvidex.util;

public class SysLog {
	public static void Logi(String message){
		System.out.println(message);
	}
	public static void Loge(String message){
		System.err.println(message);
	}
}
