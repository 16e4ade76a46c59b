package velratix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Builds one JPanel from a layout, a size and a background color.
 */
public class BuildJPanel {
    
    private final JPanel panel;
    
    /**
     * fl holds the FlowLayout alignment, horizontal gap and vertical gap; dim the preferred width
     * and height; col the background red, green and blue. With fillPanel the content fills the
     * panel through a BorderLayout with the same gaps, which a heavyweight canvas needs to get a
     * size.
     */
    public BuildJPanel(int[] fl, int[] dim, int[] col, boolean showBorder, boolean fillPanel){
        this.panel = new JPanel();
        if(fillPanel){
            this.panel.setLayout(new BorderLayout(fl[1], fl[2]));
        }else{
            this.panel.setLayout(new FlowLayout(fl[0], fl[1], fl[2]));
        }
        this.panel.setPreferredSize(new Dimension(dim[0], dim[1]));
        this.panel.setBackground(new Color(col[0], col[1], col[2]));
        if(showBorder){
            this.panel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        }
    }
    
    public JPanel getJPanel(){
        return this.panel;
    }
    
}
