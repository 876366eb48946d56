// Stand-in for Google Play services' vision Barcode: only the fields that the app reads.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String displayValue;
    public Email email;

    public static class Email {
        public String address;
    }
}
