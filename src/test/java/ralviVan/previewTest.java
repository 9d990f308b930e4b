/*
 * Checks that a preview dialog built from an image shows that same image in its first content
 * label, is modal, has a fixed title and sizes itself to the image plus a fixed margin.
 */
package ralviVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class previewTest {

	@Test
	void muestraLaFotoModalYASuTamano() {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		JFrame padre = new JFrame();
		preview dialogo = new preview(padre, true, new ImageIcon(img));
		JLabel label = (JLabel) dialogo.getContentPane().getComponent(0);
		assertSame(img, ((ImageIcon) label.getIcon()).getImage());
		assertTrue(dialogo.isModal());
		assertEquals("Foto Preview - by Kestrel", dialogo.getTitle());
		// A 40x30 image gives a preferred size of 53 by 66.
		assertEquals(40 + 13, dialogo.getPreferredSize().width);
		assertEquals(30 + 36, dialogo.getPreferredSize().height);
		padre.dispose();
	}
}
