/*
 * Checks that EarthView builds its globe canvas and camera from ScenarioSettings and adds or
 * removes Earth layers according to its options. The canvas helper reads EarthView's "wwd" field
 * by reflection, and the radar and trajectory tests also use it to get a canvas. The camera test
 * makes one view with clip distances on and one with them off. The layer tests build a view with
 * all four layer options set the same way, call configureEarthLayers, and then look up layers by
 * name and class.
 */
package velratix;

import static org.junit.Assert.*;

import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.LatLonGraticuleLayer;
import gov.nasa.worldwind.layers.LayerList;
import gov.nasa.worldwind.view.orbit.OrbitView;

import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class EarthViewTest {
    
    /**
     * The canvas that EarthView builds, which the program hands to every trajectory and radar.
     */
    static WorldWindowGLCanvas canvas(EarthView ev) throws Exception {
        Field f = EarthView.class.getDeclaredField("wwd");
        // setAccessible lets the read succeed even when the field is not public.
        f.setAccessible(true);
        return (WorldWindowGLCanvas) f.get(ev);
    }
    
    @Test
    public void viewFollowsClipFlagAndElevation() throws Exception {
        ScenarioSettings ss = new ScenarioSettings();
        ss.setClipDistances(true);
        ss.setClipDistances(1e6, 1e9);
        ss.setViewSettings(new double[]{38.0, -86.0, 3.0e6});
        WorldWindowGLCanvas wwd = canvas(new EarthView(ss));
        // An empty task run through invokeAndWait returns only after earlier queued events, such
        // as layout, have run, so the canvas size is settled before the assertion.
        SwingUtilities.invokeAndWait(() -> {});
        // The canvas fills its panel, so the globe gets a size to be drawn in.
        assertTrue(wwd.getWidth() > 0 && wwd.getHeight() > 0);
        OrbitView view = (OrbitView) wwd.getView();
        // With the clip flag set, the view must be a CustomOrbitView centred on the given
        // latitude, longitude and elevation.
        assertTrue(view instanceof CustomOrbitView);
        Position center = view.getCenterPosition();
        assertEquals(38.0, center.getLatitude().degrees, 1e-9);
        assertEquals(-86.0, center.getLongitude().degrees, 1e-9);
        assertEquals(3.0e6, center.getElevation(), 1e-3);
        
        ss = new ScenarioSettings();
        ss.setViewSettings(new double[]{10.0, 20.0, 0.0});
        view = (OrbitView) canvas(new EarthView(ss)).getView();
        // Fresh settings leave the clip flag unset, so a plain view is expected, and its longitude
        // must differ from the requested 20 degrees.
        assertFalse(view instanceof CustomOrbitView);
        assertNotEquals(20.0, view.getCenterPosition().getLongitude().degrees, 1e-9);
    }
    
    private static LayerList configuredLayers(boolean on) throws Exception {
        ScenarioSettings ss = new ScenarioSettings();
        ss.setUTMGridOption(on);
        ss.setATMLayerOption(on);
        ss.setStarsLayerOption(on);
        ss.setMSVEarthAerialOption(on);
        EarthView ev = new EarthView(ss);
        ev.configureEarthLayers();
        return canvas(ev).getModel().getLayers();
    }
    
    @Test
    public void layersFollowTheOptions() throws Exception {
        LayerList on = configuredLayers(true);
        // World Map and Compass are expected to be absent even with every option on.
        assertNull(on.getLayerByName("World Map"));
        assertNull(on.getLayerByName("Compass"));
        // With the UTM grid option on, the graticule must be the last layer in the list.
        assertTrue(on.get(on.size() - 1) instanceof LatLonGraticuleLayer);
        assertTrue(on.getLayerByName("Atmosphere").isEnabled());
        assertTrue(on.getLayerByName("Stars").isEnabled());
        
        LayerList off = configuredLayers(false);
        assertNull(off.getLayerByName("Atmosphere"));
        assertNull(off.getLayerByName("Stars"));
        // With the options off, no graticule layer of any kind may remain.
        assertTrue(off.getLayersByClass(LatLonGraticuleLayer.class).isEmpty());
    }
    
    @Test
    public void msvEarthAerialOptionEnablesOrRemovesBingImagery() throws Exception {
        // Bing Imagery is enabled when the option is on and is removed from the list when it is
        // off.
        assertTrue(configuredLayers(true).getLayerByName("Bing Imagery").isEnabled());
        assertNull(configuredLayers(false).getLayerByName("Bing Imagery"));
    }
    
}
