/*
 * Replaces the orbit view's computed near and far clip distances with two fixed values from
 * setClipDistValues; until that call both return the field default 0.0.
 */
package velratix;

import gov.nasa.worldwind.view.orbit.BasicOrbitView;

public class CustomOrbitView extends BasicOrbitView {
    
    private double nearClipDistanceVal;
    private double farClipDistanceVal;
    
    public void setClipDistValues(double nCD, double fCD){
        this.nearClipDistanceVal = nCD;
        this.farClipDistanceVal = fCD;
    }
    
    @Override
    protected double computeNearClipDistance() {
        return this.nearClipDistanceVal;
    }
    
    @Override
    protected double computeFarClipDistance() {
        return this.farClipDistanceVal;
    }
    
}
