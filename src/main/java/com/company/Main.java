/*
 * Starts the program by constructing a MyWindow and doing nothing else.
 */
package com.company;

public class Main {

    public static void main(String[] args) {
        new MyWindow();
    }
}
