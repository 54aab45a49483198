// Replacement for the boom menu library's types (not served by any registry): the values
// MainActivity names.
package com.nightonke.boommenu;

public class Types {
    public enum BoomType {PARABOLA}

    public enum ButtonType {HAM}

    public enum PlaceType {HAM_3_1}
}
