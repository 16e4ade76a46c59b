/*
 * Checks that trajectories run until they reach the ground and that EarthView.trajSim returns once
 * every loaded trajectory has ended. typeOne builds a type-one trajectory starting at (-11, -50,
 * 0) with a given resolution. stepsToEnd attaches that trajectory to a new canvas and counts how
 * many calls to propagateTrajectory return true. The final check afterwards is always that
 * propagateTrajectory returns false.
 */
package velratix;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class TrajectoryObjectsTest {
    
    private static TrajectoryObjects typeOne(double resDial){
        TrajectoryObjects to = new TrajectoryObjects();
        to.setPathObject(Color.RED, 3.0);
        to.setTrajResolution(resDial);
        to.setGeoInit(-11.0, -50.0, 0.0);
        to.setTrajTypeOne();
        return to;
    }
    
    /**
     * Steps the trajectory on an Earth View's canvas until it ends, and returns the step count.
     */
    private static int stepsToEnd(TrajectoryObjects to) throws Exception {
        to.loadWorldWindModel(EarthViewTest.canvas(new EarthView(new ScenarioSettings())));
        int steps = 0;
        // The loop stops at the first false return, so steps counts only the steps that moved the
        // trajectory.
        while(to.propagateTrajectory()){steps++;}
        return steps;
    }
    
    @Test
    public void typeOneEndsOnTheGroundAfter215Steps() throws Exception {
        TrajectoryObjects to = typeOne(1.0);
        assertEquals(215, stepsToEnd(to));
        double[] end = to.getGEOCoord();
        // At resolution 1.0 each step adds 0.3 degrees of latitude and 0.6 of longitude, so 215
        // steps end at -11 + 64.5 = 53.5 and -50 + 129 = 79.
        assertEquals(-11.0 + 215 * 0.3, end[0], 1e-6);
        assertEquals(-50.0 + 215 * 0.6, end[1], 1e-6);
        // The last step must land at or above the ground but within 5000 metres of it.
        assertTrue(end[2] >= 0.0 && end[2] < 5000.0);
    }
    
    @Test
    public void otherResolutionEndsNearGroundNotBelow() throws Exception {
        TrajectoryObjects to = typeOne(2.0);
        stepsToEnd(to);
        double alt = to.getGEOCoord()[2];
        assertTrue("altitude " + alt, alt >= 0.0 && alt < 5000.0);
    }
    
    /**
     * The timeout of 600000 ms fails the test after ten minutes if trajSim never returns.
     */
    @Test(timeout = 600000)
    public void trajSimReturnsOnceEveryTrajectoryHasEnded() throws Exception {
        TrajectoryObjects one = typeOne(0.25);
        TrajectoryObjects two = new TrajectoryObjects();
        two.setPolylineObject(Color.GREEN, 3.0);
        two.setTrajResolution(0.25);
        two.setGeoInit(-11.0, -60.0, 0.0);
        two.setTrajTypeTwo();
        RadarObjects ro = new RadarObjects();
        ro.loadTrajectoryObject(one);
        // The radar tracks only the first trajectory, while trajSim still has to wait for both.
        ro.setBaseCoord(-5.5, -40.21, 0.0);
        ScenarioSettings ss = new ScenarioSettings();
        ss.loadTrajectoryObjects(new TrajectoryObjects[]{one, two});
        ss.loadRadarModels(new RadarObjects[]{ro});
        ss.setTimeDelay(0);
        new EarthView(ss).trajSim();
        // A false return after trajSim shows that each trajectory had already ended.
        assertFalse(one.propagateTrajectory());
        assertFalse(two.propagateTrajectory());
    }
    
    @Test(timeout = 600000)
    public void trajSimRunsWithNoRadarsLoaded() throws Exception {
        TrajectoryObjects one = typeOne(1.0);
        ScenarioSettings ss = new ScenarioSettings();
        ss.loadTrajectoryObjects(new TrajectoryObjects[]{one});
        ss.setTimeDelay(0);
        new EarthView(ss).trajSim();
        assertFalse(one.propagateTrajectory());
    }
    
}
