package com.company;

public class Main {

    public static void main(String[] args) {
        // Only creates the window; the reference is not used afterwards.
        MyWindow myWindow = new MyWindow();
    }
}
