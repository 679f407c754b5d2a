/*
 * Standalone console entry point that only prints a fixed message.
 */
package cn.belvalin.inputmethod.test;

public class Test2 {
    public static void main(String[] args) {
        System.out.println("ok");
    }
}
