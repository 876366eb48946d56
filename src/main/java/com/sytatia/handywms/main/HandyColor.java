/*
 * Holds app-wide color settings in static fields that other classes read directly, such as Grid
 * taking lastColor and textColor for its header. changeButtonColor selects one of twelve themes by
 * index and rewrites firstColor, lastColor, textColor, titleColor, color1 and color2 together. Any
 * other index only updates colorIndex and keeps the previous theme's colors, and before the first
 * call firstColor, lastColor and textColor hold the int default 0.
 */
package com.sytatia.handywms.main;

import android.graphics.Color;

public class HandyColor {

    /**
     * Set only by changeButtonColor; they stay 0 until it runs.
     */
    public static int firstColor,lastColor;
    public static int textColor,titleColor;
    public static int selectedColor = Color.WHITE;
    public static int searchColor = 0xFFC0C0C0;
    public static int headerColor = Color.rgb(238, 232, 230);
    public static int gridHeaderColor = Color.rgb(255, 153, 0);
    public static int folderColor = 0xFFC0FFFF;
    public static int optionColor = 0xFFC0FFFF;

    /**
     * The last theme index passed to changeButtonColor, whether or not it matched a theme.
     */
    public static int colorIndex = 1;

    public static int ButtonBackColor = 1;
    public static int ButtonTextColor = Color.WHITE;
    public static int ButtonColor = 0xFF80C0FF;

    public static int color1 = Color.GRAY, color2 = Color.GRAY;

    static {
        // Gives titleColor a value before any theme is chosen.
        titleColor = Color.rgb(52, 203, 52);
    }

    /**
     * Each index from 1 to 12 writes all six theme fields; in most themes text is white, the title
     * green, color1 equals lastColor and color2 is gray.
     */
    public static void changeButtonColor(int ci){
        colorIndex=ci;
        if(ci == 1) {
            firstColor = Color.rgb(0, 60, 129);
            lastColor  = Color.rgb(25, 125, 195);
            textColor  = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            color1     = lastColor;
            color2     = Color.GRAY;
        }
        if(ci == 2) {
            firstColor = Color.rgb(45, 43, 82);    //  Menu Blue
            lastColor = Color.rgb(76, 71, 113);
            textColor   = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            color1     = lastColor;
            color2     = Color.GRAY;
        }
        if(ci == 3) {
            firstColor  = Color.rgb(184, 69, 33);
            lastColor   = Color.rgb(193, 113, 27);
            textColor   = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 4) {
            firstColor  = Color.rgb(0, 63, 36);
            lastColor   = Color.rgb(2, 105, 82);
            textColor   = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 5) {
            firstColor  = Color.rgb(0, 59, 83);
            lastColor   = Color.rgb(5, 96, 126);
            textColor   = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        // Theme 6 differs: the title is a dark color, color1 takes the title color and color2
        // takes firstColor.
        if(ci == 6) {
            firstColor  = Color.rgb(106, 99, 1);
            lastColor   = Color.rgb(131, 122, 6);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(54, 46, 43);
            color1      = titleColor;
            color2      = firstColor;
        }
        if(ci == 7) {
            firstColor  = Color.rgb(173, 2, 119);
            lastColor   = Color.rgb(235, 42, 174);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        // In theme 8 first and last colors are equal and the title ends up black.
        if(ci == 8) {
            firstColor  = Color.rgb(129, 163, 53);
            lastColor   = Color.rgb(129, 163, 53);
            textColor   = Color.WHITE;
            titleColor = Color.rgb(52, 203, 52);
            titleColor = Color.BLACK;
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 9) {
            firstColor  = Color.rgb(164, 0, 0);
            lastColor   = Color.rgb(205, 20, 20);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 10) {
            firstColor  = Color.rgb(106, 57, 6);
            lastColor   = Color.rgb(129, 81, 28);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 11) {
            firstColor  = Color.rgb(0, 28, 88);
            lastColor   = Color.rgb(12, 49, 129);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
        if(ci == 12) {
            firstColor  = Color.rgb(89, 73, 63);
            lastColor   = Color.rgb(126, 107, 90);
            textColor   = Color.WHITE;
            titleColor  = Color.rgb(52, 203, 52);
            color1      = lastColor;
            color2      = Color.GRAY;
        }
    } // CI
}
