/*
 * Plain JUnit check of SpinningWheelView.indexAt, which maps a turned angle in degrees and an item
 * count to the item under the pointer.
 */
package com.priviro.plu1.spinwheel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpinningWheelViewTest {
    @Test
    public void itemUnderThePointer() {
        // Eight items of 45 degrees; item 0 is centred under the pointer before any turn.
        assertEquals(0, SpinningWheelView.indexAt(0, 8));
        assertEquals(7, SpinningWheelView.indexAt(45, 8));
        assertEquals(6, SpinningWheelView.indexAt(90, 8));
        assertEquals(0, SpinningWheelView.indexAt(22, 8));
        // The index runs backwards as the angle grows and switches at the half-sector, between 22
        // and 23 degrees.
        assertEquals(7, SpinningWheelView.indexAt(23, 8));
        // 337 degrees is just past the half-sector on the other side, landing on item 1.
        assertEquals(1, SpinningWheelView.indexAt(337, 8));
    }
}
