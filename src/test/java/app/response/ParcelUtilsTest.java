package app.response;

import static org.junit.Assert.assertArrayEquals;

import device.DeviceSettings;

import org.junit.After;
import org.junit.Test;

/** A Dafit-family band packet: the FE EA header, the protocol byte of the band's mode, the whole length, the command, the payload. */
public class ParcelUtilsTest {
    @After
    public void resetMode() {
        DeviceSettings.Holder.current.mode = 0;
    }

    @Test
    public void packetCarriesHeaderLengthCommandAndPayload() {
        byte[] packet = ParcelUtils.buildPacket(98, new byte[]{1, (byte) 255});
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xEA, 32, 7, 98, 1, (byte) 255}, packet);
    }

    @Test
    public void modeTwentyBandTakesProtocolSixteenAndNoPayloadGivesTheBareHeader() {
        DeviceSettings.Holder.current.mode = 20;
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xEA, 16, 5, (byte) 0xAB}, ParcelUtils.buildPacket(-85, null));
    }
}
