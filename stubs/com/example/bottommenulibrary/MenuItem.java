// Stand-in for the bottommenulibrary module: one entry of BottomMenuFragment.
package com.example.bottommenulibrary;

public class MenuItem {

    final String text;

    public MenuItem(String text) {
        this.text = text;
    }
}
