/*
 * Advances one track step by step and redraws it as a Path or a Polyline on its own layer. Setup
 * has to come before propagateTrajectory: pick the shape, set resDial before a setTrajType method,
 * set the start with setGeoInit, and attach the layer with loadWorldWindModel. Each step moves
 * latitude and longitude by fixed rates and lifts altitude along a half sine. getGEOCoord exposes
 * the newest point to RadarObjects.
 */
package velratix;

import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.BasicShapeAttributes;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.Path;
import gov.nasa.worldwind.render.Polyline;

import java.awt.Color;
import java.util.ArrayList;

public class TrajectoryObjects {
    
    private Polyline polyline;
    private Path path;
    private final ArrayList<Position> pos;
    private boolean usePath;
    private boolean usePolyline;
    private WorldWindowGLCanvas wwd;
    private final RenderableLayer layer;
    /**
     * ict is the insert index and is 0 between calls; tct counts completed steps and drives both
     * the sine and the stop test.
     */
    private int ict;
    private int tct;
    private double Amp;
    private double rangeFact;
    private double latRate;
    private double lonRate;
    private double resDial;
    private int numPoints;
    private boolean trajRun = true;
    private double lat;
    private double lon;
    private double alt;
    private double latPrev;
    private double lonPrev;
    private double altPrev;
    
    public TrajectoryObjects(){
        this.pos = new ArrayList<>();
        this.layer = new RenderableLayer();
        this.ict = 0;
        this.tct = 0;
    }
    
    public boolean propagateTrajectory(){

        // Stops once more than numPoints steps are done or the altitude is negative, and returns
        // false on every later call because neither value changes. With numPoints 214, steps run
        // for tct 0..214 (sine argument up to 179.76°), and the 216th call stops.
        if((tct > numPoints) || (alt < 0.0)){
            trajRun = false;
            return trajRun;
        }

        // Each step inserts the pair (previous, new) at the head, so the list grows by two: after
        // step 1 it is [p0, p1], after step 2 [p1, p2, p0, p1].
        pos.add(ict, Position.fromDegrees(latPrev, lonPrev, altPrev));
        ict++;

        lat = lat + latRate;  
        lon = lon + lonRate;
        // At tct 0 the altitude is 0; with rangeFact 0.84 it peaks near 900,000 at tct 107
        // (89.88°).
        alt = (Amp * Math.sin(rangeFact * Math.toRadians(tct)));
        pos.add(ict, Position.fromDegrees(lat, lon, alt));
        
        // If both shape setters were called, the polyline wins, here and in loadWorldWindModel.
        if(usePolyline){
            polyline.setPositions(pos);
        }else if(usePath){
            path.setPositions(pos);
        }
        
        wwd.redrawNow();

        latPrev = lat;
        lonPrev = lon;
        altPrev = alt;
        
        ict--;
        tct++;

        return trajRun;
        
    }
    
    public double[] getGEOCoord(){
        double[] trajData = new double[3];
        trajData[0] = lat;
        trajData[1] = lon;
        trajData[2] = alt;
        return trajData;
    }
    
    public void setTrajResolution(double resDial){
        this.resDial = resDial;
    }
    
    /**
     * setTrajResolution must be called first. With resDial 1: lat step 0.3°, lon step 0.6°,
     * rangeFact 0.84, numPoints (int)214.29 = 214. numPoints grows with resDial, so the last step
     * sits near 180° of the sine at every resolution: for resDial 2, 428 points.
     */
    public void setTrajTypeOne(){
        this.Amp = 900000.0;
        this.rangeFact = (1.0 / resDial) * 2.0 * 3.0 * .14;
        this.latRate = ((1.0 / resDial) * 2.0) * 0.15;
        this.lonRate = ((1.0 / resDial) * 2.0) * 0.30;
        this.numPoints = (int) (180.0 / this.rangeFact);
    }
    
    public void setTrajTypeTwo(){
        this.Amp = 900000.0;
        this.rangeFact = (1.0 / resDial) * 2.0 * 3.0 * .14;
        // Same climb and length as type one but slower ground motion: with resDial 1, 0.075°
        // latitude and 0.36° longitude per step.
        this.latRate = ((1.0 / resDial) * 0.5) * 0.15;
        this.lonRate = ((1.0 / resDial) * 1.2) * 0.30;
        this.numPoints = (int) (180.0 / this.rangeFact);
    }
    
    public void setPathObject(Color color, double lineWidth){
        
        this.path = new Path();
        this.usePath = true;
        
        BasicShapeAttributes attrs = new BasicShapeAttributes();
        
        attrs.setEnableLighting(true);
        attrs.setOutlineMaterial(new Material(color));
        attrs.setInteriorMaterial(new Material(color));
        attrs.setEnableAntialiasing(true);
        attrs.setOutlineWidth(lineWidth);
        attrs.setInteriorOpacity(1.0);
        attrs.setOutlineOpacity(1.0);
        
        path.setAttributes(attrs);

        // No vertical lines are drawn from the path down to the surface.
        path.setDrawVerticals(false);
        path.setVisible(true);
        
    }
    
    public void setPolylineObject(Color color, double lineWidth){
        this.polyline = new Polyline();
        this.usePolyline = true;
        this.polyline.setColor(color);
        this.polyline.setLineWidth(lineWidth);
        this.polyline.setPathType(Polyline.LINEAR);
        this.polyline.setFollowTerrain(false);
    }
    
    public void setGeoInit(double lat, double lon, double alt){
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        // Previous equals current, so the first drawn segment starts at the start point; a
        // negative start altitude stops the track on its first call.
        this.latPrev = lat;
        this.lonPrev = lon;
        this.altPrev = alt;
    }
    
    public void loadWorldWindModel(WorldWindowGLCanvas wwd){
        this.wwd = wwd;
        if(this.usePolyline && this.polyline != null){
            this.layer.addRenderable(polyline);
        }else if(this.usePath && this.path != null){
            this.layer.addRenderable(path);
        }
        this.wwd.getModel().getLayers().add(this.layer);
    }
    
}
