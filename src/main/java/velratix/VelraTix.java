/*
 * Builds a fixed scenario of two aircraft tracks and two radars, stores it in ScenarioSettings and
 * runs it through EarthView. Each radar watches the other aircraft: ro_1 follows aircraft_2, and
 * ro_2 follows aircraft_1.
 */
package velratix;

import java.awt.Color;

public class VelraTix {

    public static void main(String[] args){
    
        TrajectoryObjects aircraft_1 = new TrajectoryObjects();
        TrajectoryObjects aircraft_2 = new TrajectoryObjects();
        TrajectoryObjects[] to = new TrajectoryObjects[2];
        
        RadarObjects ro_1 = new RadarObjects();
        RadarObjects ro_2 = new RadarObjects();
        RadarObjects[] ro = new RadarObjects[2];
        
        // 0 ms means no pause between simulation passes.
        int timeDelay = 0;
        double resDial = 1.0;
        
        boolean showUTMGrid = false;
        boolean showAtmosphere = false;
        boolean showStars = false;
        
        // Near and far clip distances are in metres.
        boolean clipDistanceStatus = true;
        double nearClipDistanceVal = 1e6;
        double farClipDistanceVal = 1e9;
        
        double latView = 38.0;
        double lonView = -86.0;
        double altView = 3.0e6;
        
        // Aircraft 1 Parameters
        
        double lonAC_1 = -50.143936;
        double latAC_1 = -11.779236;
        double altAC_1 = 0.0;
        Color colorTraj_1 = Color.RED;
        double lineWidthTraj_1 = 3.0;
        int trajType_1 = 1;
        
        // Aircraft 2 Parameters
        
        double lonAC_2 = -60.143936;
        double latAC_2 = -11.779236;
        double altAC_2 = 0.0;
        Color colorTraj_2 = Color.GREEN;
        double lineWidthTraj_2 = 3.0;
        int trajType_2 = 2;
        
        // Radar parameters - 2 radars
        
        double lonRadar_1 = -40.21;
        double latRadar_1 = -5.5;
        double altRadar_1 = 0.0;
        
        double lonRadar_2 = 8.00;
        double latRadar_2 = 24.00;
        double altRadar_2 = 0.0;
        
        aircraft_1.setPathObject(colorTraj_1, lineWidthTraj_1);
        aircraft_2.setPolylineObject(colorTraj_2, lineWidthTraj_2);
        
        // Resolution must be set before setTrajTypeOne or setTrajTypeTwo, which divide by it to
        // derive rates and numPoints.
        aircraft_1.setTrajResolution(resDial);
        aircraft_2.setTrajResolution(resDial);
        
        aircraft_1.setGeoInit(latAC_1, lonAC_1, altAC_1);
        aircraft_2.setGeoInit(latAC_2, lonAC_2, altAC_2);
        
        // A type other than 1 or 2 leaves Amp, rates and numPoints at 0, so that track draws one
        // zero-length segment and stops on its second call.
        if(trajType_1 == 1){aircraft_1.setTrajTypeOne();}
        else if(trajType_1 == 2){aircraft_1.setTrajTypeTwo();}
        if(trajType_2 == 1){aircraft_2.setTrajTypeOne();}
        else if(trajType_2 == 2){aircraft_2.setTrajTypeTwo();}
        
        to[0] = aircraft_1;
        to[1] = aircraft_2;
        
        ro_1.loadTrajectoryObject(aircraft_2);
        ro_1.setBaseCoord(latRadar_1, lonRadar_1, altRadar_1);
        
        ro_2.loadTrajectoryObject(aircraft_1);
        ro_2.setBaseCoord(latRadar_2, lonRadar_2, altRadar_2);
        
        ro[0] = ro_1; ro[1] = ro_2;
        
        ScenarioSettings ss = new ScenarioSettings();
        double[] vect = new double[3];
        vect[0] = latView;
        vect[1] = lonView;
        vect[2] = altView;
        ss.setViewSettings(vect);
        // The imagery option is not set here, so its default true keeps that layer on.
        ss.setUTMGridOption(showUTMGrid);
        ss.setATMLayerOption(showAtmosphere);
        ss.setStarsLayerOption(showStars);
        ss.setTimeDelay(timeDelay);
        // When false, neither call is made and EarthView keeps the default view.
        if(clipDistanceStatus){
            ss.setClipDistances(clipDistanceStatus);
            ss.setClipDistances(nearClipDistanceVal, farClipDistanceVal);
        }
        ss.loadTrajectoryObjects(to);
        ss.loadRadarModels(ro);
        
        // The order matters: the constructor creates the canvas and model, configureEarthLayers
        // edits that model, and trajSim adds the scenario layers and blocks until both tracks end.
        EarthView ev = new EarthView(ss);
        ev.configureEarthLayers();
        ev.trajSim();

    }
    
}
