/*
 * Opens a window holding a ralviVan_2 panel, linked to its frame through setPadre, and ends the
 * program when it closes.
 */
import javax.swing.JFrame;

import ralviVan.ralviVan_2;

public class ejemplo {

	public static void main(String[] args) {
		JFrame frame = new JFrame("ralviVan_2");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ralviVan_2 panelFoto = new ralviVan_2();
		panelFoto.setPadre(frame);
		frame.getContentPane().add(panelFoto);
		frame.pack();
		frame.setVisible(true);
	}
}
