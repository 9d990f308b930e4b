/*
 * Shows one image in a dialog sized to that image and centred on the screen. The constructor first
 * lays out the bundled placeholder so pack() has a size to work from, then swaps in the given
 * image and resizes to fit it. main opens the dialog on the placeholder itself and ends the
 * process when its window closes.
 */
package ralviVan;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class preview extends JDialog {

	private JLabel label = new JLabel();

	/**
	 * Create the JDialog
	 */
	public preview(Frame owner, boolean modal, ImageIcon foto) {
		super(owner, modal);

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		getContentPane().setLayout(
				new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

		// The placeholder only lives until the given image replaces it below, but pack() measures
		// the dialog with it in place.
		label.setIcon(new ImageIcon(this.getClass()
				.getResource("/ralviVan/none.jpg")));
		this.getContentPane().add(label);

		// Size the dialog to its contents
		pack();
		setTitle("Foto Preview - by Kestrel");

		Image img = foto.getImage();
		label.setIcon(new ImageIcon(img));
		// Each side grows by a fixed margin, so a 100x100 image gives a 113x136 dialog; this size
		// overrides the one pack() chose.
		label.setSize(foto.getIconWidth() + 13, foto.getIconHeight() + 36);
		this.setPreferredSize(label.getSize());
		this.setSize(label.getSize());
		this.repaint();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		// Centring is plain integer halving: a 1920-wide screen and a 113-wide dialog give x =
		// 903.
		int x = (screenSize.width - frameSize.width) / 2;
		int y = (screenSize.height - frameSize.height) / 2;

		this.setLocation(x, y);
	}

	public static void main(String[] args) {

		EventQueue.invokeLater(new Runnable() {

			public final void run() {
				preview dialogo = new preview(new JFrame(), true,
						new ImageIcon(preview.class.getResource("/ralviVan/none.jpg")));
				// The owning JFrame is never shown, so closing the dialog has to end the program
				// here.
				dialogo.addWindowListener(new java.awt.event.WindowAdapter() {

					public final void windowClosing(
							java.awt.event.WindowEvent e) {
						System.exit(0);
					}

				});
				dialogo.setVisible(true);

			}// fin run
		});
	}
}
