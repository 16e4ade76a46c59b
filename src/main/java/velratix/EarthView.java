/*
 * Builds a desktop window that holds the WorldWind globe, then runs the loop that animates
 * trajectory and radar lines on it. The constructor reads the view and clip settings from
 * ScenarioSettings and nests a WorldWindowGLCanvas in two panels inside an internal frame.
 * configureEarthLayers edits that canvas's model layers. trajSim then adds every trajectory and
 * radar layer to the same canvas and steps them until no trajectory still runs. Both depend on the
 * canvas built in the constructor.
 */
package velratix;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.avlist.AVKey;
import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.LatLonGraticuleLayer;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.view.orbit.OrbitView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public final class EarthView {
    
    private final JInternalFrame ew;
    private final JPanel mainPanel;
    private final JPanel subPanel1;
    private final BuildJPanel bp1;
    private final BuildJPanel bp2;
    private final WorldWindowGLCanvas wwd;
    private final ScenarioSettings ss;
    private TrajectoryObjects[] to;
    private RadarObjects[] ro;
    private final double initViewElevation;
    private final double initViewLat;
    private final double initViewLon;
    
    
    public EarthView(ScenarioSettings ss){
        
        this.ss = ss;
        
        // The array is ordered latitude, longitude, elevation, as ScenarioSettings.getViewSettings
        // fills it.
        double[] vect = ss.getViewSettings();
        this.initViewLat = vect[0];
        this.initViewLon = vect[1];
        this.initViewElevation = vect[2];
        
        JFrame mainFSimFrame = new JFrame("Earth View");
        mainFSimFrame.setSize(1640, 950);
        mainFSimFrame.setResizable(true);
        mainFSimFrame.setMaximumSize(new Dimension(1640, 950));
        // Closing the outer frame exits the program, which also ends a trajSim loop still running.
        mainFSimFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFSimFrame.setVisible(true);
        
        JDesktopPane FSimDesktop = new JDesktopPane();
        FSimDesktop.setBackground(new Color(230, 230, 230));
        FSimDesktop.setVisible(true);       
        mainFSimFrame.add(FSimDesktop);
        
        ew = new JInternalFrame("Earth View");
        ew.setResizable(true);
        ew.setSize(1150, 875);
        ew.setMaximumSize(new Dimension(1150, 875));
        ew.setLocation(220, 10);
        
        int[] fl = {FlowLayout.CENTER, 3, 3};
        int[] dim = {1150, 835};
        int[] col = {160, 160, 160};
        
        bp1 = new BuildJPanel(fl, dim, col, false, false);
        mainPanel = bp1.getJPanel();
        ew.add(mainPanel);
                
        // The WorldWind canvas is placed in "subPanel1" inside "mainPanel"
        
        int[] fl2 = {FlowLayout.CENTER, 3, 3};
        int[] dim2 = {1130, 835};
        int[] col2 = {192, 192, 192};
        
        bp2 = new BuildJPanel(fl2, dim2, col2, true, true);
        subPanel1 = bp2.getJPanel();
        mainPanel.add(subPanel1);
        
        wwd = new WorldWindowGLCanvas();
        
        // The model class comes from WorldWind's configuration, so its layers are the configured
        // defaults that configureEarthLayers later finds by name.
        Model m = (Model) WorldWind.createConfigurationComponent(AVKey.MODEL_CLASS_NAME);
        
        // With clipping enabled, the canvas gets a CustomOrbitView whose near and far planes stay
        // fixed. VelraTix passes 1e6 and 1e9 metres, so nothing nearer than 1,000 km or farther
        // than 1,000,000 km is drawn. Otherwise setModel keeps the default view.
        if(ss.getClipDistanceStatus()){
            CustomOrbitView cov = new CustomOrbitView();
            double[] clipDistances = ss.getClipDistances();
            cov.setClipDistValues(clipDistances[0], clipDistances[1]);
            wwd.setModelAndView(m, cov);
        }else{
            wwd.setModel(m);
        }

        // Only a positive elevation moves the view, so an unset elevation (0.0 by default) keeps
        // the starting centre; the old centre is printed first.
        if(this.initViewElevation > 0.0){
            OrbitView orbitView = (OrbitView) wwd.getView();
            Position pos = orbitView.getCenterPosition();
            System.out.println("Orbit View Position:");
            System.out.println(pos.elevation + ", " + pos.latitude + ", " + pos.longitude);
            // Position.fromDegrees takes latitude, longitude, elevation; with VelraTix's 38.0,
            // -86.0, 3.0e6 the centre sits 3,000 km above that point.
            pos = Position.fromDegrees(this.initViewLat, this.initViewLon, this.initViewElevation);
            orbitView.setCenterPosition(pos);
        }
        
        subPanel1.add(wwd);

        ew.setVisible(true);
        
        // MODAL_LAYER keeps the internal frame above default-layer components; revalidate is
        // needed because the outer frame was already visible before this content was added.
        FSimDesktop.add(ew, JLayeredPane.MODAL_LAYER);
        mainFSimFrame.revalidate();
        
    }
    
    /**
     * Runs on the calling thread and returns only when every trajectory has stopped. Each pass
     * steps each still-running trajectory once, then updates every radar line, then sleeps
     * timeDelay milliseconds.
     */
    public void trajSim(){
           
        this.to = ss.getTrajectoryObjects();
        int numTrajObj = to.length;
        // trajRun keeps one flag per trajectory; once propagateTrajectory returns false, that
        // trajectory is never stepped again while the others continue.
        boolean[] trajRun = new boolean[numTrajObj];

        for(int i=0; i<numTrajObj; i++){
            to[i].loadWorldWindModel(wwd);
            trajRun[i] = true;
        }
        
        // Each radar computes its base point inside loadWorldWindModel, so its base coordinates
        // must already be set here.
        this.ro = ss.getRadarModels();
        int numRadObj = ro.length;
        for(int i=0; i<numRadObj; i++){
            ro[i].loadWorldWindModel(wwd);
        }
        
        int timeDelay = ss.getTimeDelay();
        
        // With an empty trajectory array, checkIfAnyTrue returns false and the loop body never
        // runs.
        while(checkIfAnyTrue(trajRun)){
            for(int i=0; i<numTrajObj; i++){
                if(trajRun[i]){trajRun[i] = to[i].propagateTrajectory();}
            }
            // Radars update on every pass, even after their target has stopped, and then keep
            // using its last position.
            for(int i=0; i<numRadObj; i++){
                ro[i].activateRadarTracking();
            }
            // A timeDelay of 0, as VelraTix sets, gives no pause; a negative value makes sleep
            // throw, which is only printed, so the loop continues.
            try{
                Thread.sleep(timeDelay);
            }catch(Exception err){
                System.out.println("Time delay error: " + err + "\n");
            }
        }
        
        System.out.println("Simulation complete - exiting ...");

    }
    
    /**
     * Stops at the first true entry, and an empty array gives false. For {false, true} it checks
     * two entries and returns true.
     */
    public boolean checkIfAnyTrue(boolean[] queue){
        boolean anyTrue = false;
        for(int i=0;i<queue.length;i++){
            if(queue[i]){
                anyTrue = true;
                break;
            }
        }
        return anyTrue;
    }
    
    /**
     * The two default layers are removed by name. Each optional layer then follows one rule: if
     * its option is set, the layer is found and enabled when disabled; otherwise it is removed
     * when present. With VelraTix's settings, Atmosphere and Stars are removed, and the imagery
     * layer, whose option defaults to true, stays enabled.
     */
    public void configureEarthLayers(){
        
        Layer lStars = null;
        Layer lAtmos = null;
        Layer lMSV = null;
        
        // Remove the default "World Map" and "Compass" layers
        Layer worldMapLayer = this.wwd.getModel().getLayers().getLayerByName("World Map");
        this.wwd.getModel().getLayers().remove(worldMapLayer);
        Layer compassLayer = this.wwd.getModel().getLayers().getLayerByName("Compass");
        this.wwd.getModel().getLayers().remove(compassLayer);
        
        // The grid option appends a new latitude/longitude graticule layer to the end of the layer
        // list.
        if(ss.getUTMGridOption()){
            Layer graticuleLayer = null;
            try{
                graticuleLayer = LatLonGraticuleLayer.class.newInstance();
            }catch(InstantiationException | IllegalAccessException e){
                System.out.println("Can't get a graticule layer " + e);
            }  
            if(graticuleLayer != null){graticuleLayer.setEnabled(true);}
            this.wwd.getModel().getLayers().add(graticuleLayer);
        }
        
        if(ss.getATMLayerOption()){
            lAtmos = this.wwd.getModel().getLayers().getLayerByName("Atmosphere");
            if(lAtmos.isEnabled()){
                System.out.println("Atmosphere Layer is already Active");
            }else{
                System.out.println("Atmosphere Layer is NOT Active - activating now.");
                lAtmos.setEnabled(true);
            }
        }else{
            if(this.wwd.getModel().getLayers().getLayerByName("Atmosphere") != null){
                System.out.println("Removing Atmosphere layer ...");
                lAtmos = this.wwd.getModel().getLayers().getLayerByName("Atmosphere"); 
                this.wwd.getModel().getLayers().remove(lAtmos);
            }else{
                System.out.println("Atmosphere Layer not present - no need to remove.");
            }
        }
              
        if(ss.getStarsLayerOption()){
            lStars = this.wwd.getModel().getLayers().getLayerByName("Stars");
            if(lStars.isEnabled()){
                System.out.println("Stars Layer is already Active");
            }else{
                System.out.println("Stars Layer is NOT Active - activating now.");
                lStars.setEnabled(true);
            }
        }else{
            if(this.wwd.getModel().getLayers().getLayerByName("Stars") != null){
                System.out.println("Removing Stars layer ...");
                lStars = this.wwd.getModel().getLayers().getLayerByName("Stars"); 
                this.wwd.getModel().getLayers().remove(lStars);
            }else{
                System.out.println("Star Layer not present - no need to remove.");
            }
        }
        
        // The same rule applies to MS Virtual Earth's aerial imagery, the "Bing Imagery" layer.
        if(ss.getMSVEarthAerialOption()){
            lMSV = this.wwd.getModel().getLayers().getLayerByName("Bing Imagery");
            if(lMSV.isEnabled()){
                System.out.println("Bing Imagery Layer is already Active");
            }else{
                System.out.println("Bing Imagery Layer is NOT Active - activating now.");
                lMSV.setEnabled(true);
            }
        }else{
            if(this.wwd.getModel().getLayers().getLayerByName("Bing Imagery") != null){
                System.out.println("Removing Bing Imagery layer ...");
                lMSV = this.wwd.getModel().getLayers().getLayerByName("Bing Imagery");
                this.wwd.getModel().getLayers().remove(lMSV);
            }else{
                System.out.println("Bing Imagery Layer not present - no need to remove.");
            }
        }
        
        // Lists every layer left in the model with its class, showing the result of the edits
        // above.
        System.out.println("\n\nThe following layers are present in the Earth model:\n");
        this.wwd.getModel().getLayers().forEach((Layer layer) -> {
                System.out.print(layer.getName() + ", ");
                System.out.println("Class = " + layer.getClass().toString());});
        
    }
}
