/*
 * Stores scenario options as plain fields with no checks. Each getter returns its field, except
 * getClipDistances and getViewSettings, which build new arrays so a caller's edits never reach the
 * stored values. EarthView reads the view and clip settings in its constructor, the layer options
 * in configureEarthLayers, and the objects and delay in trajSim.
 */
package velratix;

/**
 * Holds the scenario options that VelraTix sets and EarthView reads. Defaults apply to anything
 * left unset.
 */
public class ScenarioSettings {
    
    private TrajectoryObjects[] to;
    /**
     * Defaults to an empty array, so a scenario without radars runs zero radar updates.
     */
    private RadarObjects[] ro = new RadarObjects[0];
    private boolean UTMGridStatus = false;
    private boolean ATMLayerStatus = true;
    private boolean StarsLayerStatus = false;
    private boolean MSVEarthAerialStatus = true;
    /**
     * An elevation left at 0.0 makes EarthView keep the default view centre.
     */
    private double initViewElevation;
    private double initViewLat; 
    private double initViewLon; 
    /**
     * Clipping needs both overloads of setClipDistances: the boolean one enables it, and the
     * double one sets the values, which otherwise stay 0.0.
     */
    private boolean setClipDistances = false;
    private double nearClipDistanceVal = 0.0;
    private double farClipDistanceVal = 0.0;
    /**
     * Milliseconds passed to Thread.sleep on each simulation pass.
     */
    private int timeDelay = 100;
    
    public ScenarioSettings(){
    }
    
    public double[] getClipDistances(){
        double[] clipDistances = new double[2];
        clipDistances[0] = this.nearClipDistanceVal;
        clipDistances[1] = this.farClipDistanceVal;
        return clipDistances;
    }
    
    public RadarObjects[] getRadarModels(){
        return ro;
    }
    
    public TrajectoryObjects[] getTrajectoryObjects(){
        return to;
    }
    
    public boolean getClipDistanceStatus(){
        return setClipDistances;
    }
    
    public int getTimeDelay(){
        return timeDelay;
    }
    
    public boolean getUTMGridOption(){
        return UTMGridStatus;
    }
    
    public boolean getATMLayerOption(){
        return ATMLayerStatus;
    }
    
    public boolean getStarsLayerOption(){
        return StarsLayerStatus;
    }
    
    public boolean getMSVEarthAerialOption(){
        return MSVEarthAerialStatus;
    }
    
    public double[] getViewSettings(){
        double[] vect = new double[3];
        vect[0] = this.initViewLat;
        vect[1] = this.initViewLon;
        vect[2] = this.initViewElevation;
        return vect;
    }
    
    /**
     * The array reference is stored as given, so later changes to its entries reach EarthView.
     */
    public void loadRadarModels(RadarObjects[] ro){
        this.ro = ro;
    }
    
    public void loadTrajectoryObjects(TrajectoryObjects[] to){
        this.to = to;
    }
    
    public void setClipDistances(double nearClipDistanceVal, double farClipDistanceVal){
        this.nearClipDistanceVal = nearClipDistanceVal;
        this.farClipDistanceVal = farClipDistanceVal;
    }
    
    public void setClipDistances(boolean setClipDistances){
        this.setClipDistances = setClipDistances;
    }
    
    public void setTimeDelay(int timeDelay){
        this.timeDelay = timeDelay;
    }
    
    public void setUTMGridOption(boolean UTMGridStatus){
        this.UTMGridStatus = UTMGridStatus;
    }
    
    public void setATMLayerOption(boolean ATMLayerStatus){
        this.ATMLayerStatus = ATMLayerStatus;
    }
    
    public void setStarsLayerOption(boolean StarsLayerStatus){
        this.StarsLayerStatus = StarsLayerStatus;
    }
    
    public void setMSVEarthAerialOption(boolean MSVEarthAerialStatus){
        this.MSVEarthAerialStatus = MSVEarthAerialStatus;
    }
    
    /**
     * Reads vect[0..2] as latitude, longitude, elevation; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setViewSettings(double[] vect){
        this.initViewLat = vect[0];
        this.initViewLon = vect[1];
        this.initViewElevation = vect[2];
    }
    
}
