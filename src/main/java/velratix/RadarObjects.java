/*
 * Draws a yellow two-point line from a fixed radar base to one trajectory's current position while
 * that target counts as visible, and clears the line otherwise. setBaseCoord must come before
 * loadWorldWindModel, which adds the line's layer and converts the base to a Cartesian point once.
 * loadTrajectoryObject must come before activateRadarTracking, which EarthView calls on every
 * simulation pass.
 */
package velratix;

import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.Polyline;

import java.awt.Color;
import java.util.ArrayList;

public class RadarObjects {
    
    private TrajectoryObjects to;
    private final Polyline polyline;
    private final ArrayList<Position> pos;
    private double latTarg;
    private double lonTarg;
    private double altTarg;
    private double latBase;
    private double lonBase;
    private double altBase;
    private WorldWindowGLCanvas wwd;
    private final RenderableLayer layer;
    private double[] targData;
    private Vec4 pointOne;
    private Vec4 pointTwo;
    private final double rangeLimit;
    private final double angleLimit;
    
    public RadarObjects(){
        this.polyline = new Polyline();
        this.polyline.setColor(Color.YELLOW);
        this.polyline.setLineWidth(1.0);
        this.polyline.setPathType(Polyline.LINEAR);
        this.polyline.setFollowTerrain(false);
        this.polyline.setNumSubsegments(1);
        this.pos = new ArrayList<>();
        this.layer = new RenderableLayer();
        this.targData = new double[3];
        // The range limit is in metres (2.0e7 = 20,000 km), and the angle limit is in degrees.
        this.rangeLimit = 2.0e7;
        this.angleLimit = 90.0;
    }
    
    public void activateRadarTracking(){
        
        this.targData = this.to.getGEOCoord();
        
        this.latTarg = this.targData[0];
        this.lonTarg = this.targData[1];
        this.altTarg = this.targData[2];
        
        this.pointTwo = this.wwd.getModel().getGlobe().computePointFromPosition(Position.fromDegrees(this.latTarg, this.lonTarg, this.altTarg));
        // The target is visible when it is nearer than rangeLimit and the angle between the base's
        // vector from the globe's centre and the base-to-target vector is under 90°. That places
        // the target above the plane through the base perpendicular to that vector, roughly its
        // horizon.
        Vec4 rangeVec = this.pointTwo.subtract3(this.pointOne);
        double rangeMag = rangeVec.getLength3();
        Angle rangeAngle = this.pointOne.angleBetween3(rangeVec);
                
        if(rangeMag < this.rangeLimit && rangeAngle.getDegrees() < this.angleLimit){
            // The list is emptied after every use, so these two inserts always build exactly
            // [base, target].
            this.pos.add(0, Position.fromDegrees(this.latBase, this.lonBase, this.altBase));
            this.pos.add(1, Position.fromDegrees(this.latTarg, this.lonTarg, this.altTarg));
            this.polyline.setPositions(pos);
            this.wwd.redrawNow();
            this.pos.clear();
        }else{
            // An empty position list gives the line nothing to draw, hiding it until the target is
            // visible again.
            this.pos.clear();
            this.polyline.setPositions(this.pos);
            this.wwd.redrawNow();
        }

    }
    
    public void setBaseCoord(double lat, double lon, double alt){
        this.lonBase = lon;
        this.latBase = lat;
        this.altBase = alt;
    }
    
    public void loadWorldWindModel(WorldWindowGLCanvas wwd){
        this.wwd = wwd;
        this.layer.addRenderable(this.polyline);
        this.wwd.getModel().getLayers().add(this.layer);
        this.pointOne = this.wwd.getModel().getGlobe().computePointFromPosition(Position.fromDegrees(this.latBase, this.lonBase, this.altBase));
    }
    
    public void loadTrajectoryObject(TrajectoryObjects to){
        this.to = to;
    }
    
}
