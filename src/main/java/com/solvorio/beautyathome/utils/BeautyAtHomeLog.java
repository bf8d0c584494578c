/*
 * Offers Log-style static methods at verbose, debug, info, warning and error levels, taking a tag,
 * a message and an optional Throwable. Every method body is empty, so calls compile and run but
 * produce no output.
 */
package com.solvorio.beautyathome.utils;

public class BeautyAtHomeLog {
    public static void v(String tag, String str){
    }

    public static void d(String tag, String str){
    }

    public static void i(String tag, String str){
    }

    public static void w(String tag, String str){
    }

    public static void e(String tag, String str){
    }

    public static void v(String tag, String str, Throwable tr){
    }

    public static void d(String tag, String str, Throwable tr){
    }

    public static void i(String tag, String str, Throwable tr){
    }

    public static void w(String tag, String str, Throwable tr){
    }

    public static void w(String tag, Throwable tr){
    }

    public static void e(String tag, String str, Throwable tr){
    }
}
