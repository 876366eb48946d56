// Stand-in for Google Play services' vision Detector: Play services can't run here. It keeps the
// processor that the app sets and hands it the detections it is given; it detects nothing itself.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Lets the processor go, as the app does when its screen closes. */
    public void release() {
        if (processor != null)
            processor.release();
        processor = null;
    }

    /** Hands detected items to the processor, as a camera frame's results would be. */
    public void receiveDetections(SparseArray<T> items) {
        if (processor != null)
            processor.receiveDetections(new Detections<T>(items));
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
