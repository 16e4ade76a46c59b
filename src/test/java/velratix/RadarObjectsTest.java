/*
 * Checks the line a radar draws to the target it tracks. The helper places a target at a given
 * position and a radar site at (0, 0, 0), and attaches the radar to a new EarthView canvas. It
 * then activates tracking and copies the positions of the first Polyline in the canvas's last
 * layer.
 */
package velratix;

import static org.junit.Assert.*;

import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.Polyline;

import java.util.ArrayList;

import org.junit.Test;

public class RadarObjectsTest {
    
    /**
     * Tracks a target at the given position from a site at (0, 0, 0) and returns the radar line.
     */
    private static ArrayList<Position> lineTo(double lat, double lon, double alt) throws Exception {
        TrajectoryObjects target = new TrajectoryObjects();
        target.setGeoInit(lat, lon, alt);
        RadarObjects ro = new RadarObjects();
        ro.loadTrajectoryObject(target);
        ro.setBaseCoord(0.0, 0.0, 0.0);
        WorldWindowGLCanvas wwd = EarthViewTest.canvas(new EarthView(new ScenarioSettings()));
        ro.loadWorldWindModel(wwd);
        ro.activateRadarTracking();
        // Tracking is expected to add its layer last, so the radar line is read from the final
        // layer.
        RenderableLayer layer = (RenderableLayer) wwd.getModel().getLayers().get(wwd.getModel().getLayers().size() - 1);
        ArrayList<Position> line = new ArrayList<>();
        ((Polyline) layer.getRenderables().iterator().next()).getPositions().forEach(line::add);
        return line;
    }
    
    @Test
    public void lineOnlyToTargetAboveTheHorizon() throws Exception {
        ArrayList<Position> line = lineTo(1.0, 1.0, 10000.0);
        // A visible target gives exactly two points: the site first, then the target at its
        // latitude and altitude.
        assertEquals(2, line.size());
        assertEquals(0.0, line.get(0).getLatitude().degrees, 1e-9);
        assertEquals(0.0, line.get(0).getLongitude().degrees, 1e-9);
        assertEquals(1.0, line.get(1).getLatitude().degrees, 1e-9);
        assertEquals(10000.0, line.get(1).getElevation(), 1e-9);
        
        // A target at longitude 180 on the equator lies on the far side of the globe from the
        // site, below its horizon, so the line has no points.
        assertTrue(lineTo(0.0, 180.0, 10000.0).isEmpty());
    }
    
}
