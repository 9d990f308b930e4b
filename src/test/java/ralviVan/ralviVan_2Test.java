/*
 * Drives a ralviVan_2 panel inside a visible frame to check three behaviours: the photo checkbox
 * enabling loading and resetting to a default picture, loading a file through a chooser, and
 * opening a preview of the full photo on a click. Each test gets a fresh frame and panel, built
 * and later disposed on the event thread. Windows that block their caller are opened with
 * invokeLater. The test thread then polls for them through esperar, checks them and closes them
 * itself.
 */
package ralviVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ralviVan_2Test {

	JFrame frame;
	ralviVan_2 panel;

	@BeforeEach
	void abrir() throws Exception {
		// invokeAndWait builds the components on the event thread and holds the test back until
		// the frame is showing.
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			panel = new ralviVan_2();
			panel.setPadre(frame);
			frame.getContentPane().add(panel);
			frame.pack();
			frame.setVisible(true);
		});
	}

	@AfterEach
	void cerrar() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	void checkFotoHabilitaCargarYAlQuitarloVuelveLaFotoDefault() throws Exception {
		// Loading starts disabled until the checkbox is ticked.
		assertFalse(panel.botonCargar.isEnabled());
		SwingUtilities.invokeAndWait(panel.checkFoto::doClick);
		assertTrue(panel.botonCargar.isEnabled());
		// Setting the fields directly lets the test show that unticking drops them rather than
		// leaving them in place.
		panel.pathFoto = "/tmp/otra.png";
		panel.foto = new ImageIcon(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
		SwingUtilities.invokeAndWait(panel.checkFoto::doClick);
		assertFalse(panel.botonCargar.isEnabled());
		assertNull(panel.getPathFoto());
		// After unticking, both the stored photo and the label's icon come from the packaged
		// none.jpg resource, and the path is null.
		assertTrue(((ImageIcon) panel.getFoto()).getDescription().endsWith("/ralviVan/none.jpg"));
		assertTrue(((ImageIcon) panel.labelFoto.getIcon()).getDescription().endsWith("/ralviVan/none.jpg"));
	}

	@Test
	void cargarMuestraElArchivoElegidoYCancelarNoCambiaNada(@TempDir Path dir) throws Exception {
		File archivo = dir.resolve("foto.png").toFile();
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", archivo);
		// The checkbox must be ticked first, or the load button stays disabled.
		SwingUtilities.invokeAndWait(panel.checkFoto::doClick);

		JFileChooser chooser = abrirChooser();
		assertEquals("Foto", chooser.getFileFilter().getDescription());
		cerrarChooser(chooser::cancelSelection);
		// Cancelling leaves the path null.
		assertNull(panel.getPathFoto());

		JFileChooser elegido = abrirChooser();
		cerrarChooser(() -> {
			elegido.setSelectedFile(archivo);
			elegido.approveSelection();
		});
		assertEquals(archivo.getAbsolutePath(), panel.getPathFoto());
		// A 300x200 file shows as a 113x113 icon, while getFoto keeps the full 300x200 image.
		assertEquals(113, panel.labelFoto.getIcon().getIconWidth());
		assertEquals(113, panel.labelFoto.getIcon().getIconHeight());
		assertEquals(300, panel.getFoto().getIconWidth());
		assertEquals(200, panel.getFoto().getIconHeight());
	}

	@Test
	void clickEnLaFotoAbrePreviewConLaFotoEntera() throws Exception {
		assertPreviewMuestra((ImageIcon) panel.getFoto());
	}

	@Test
	void setFotoGuardaLaFotoYPreviewLaMuestra() throws Exception {
		ImageIcon icon = new ImageIcon(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB));
		SwingUtilities.invokeAndWait(() -> panel.setFoto(icon));
		assertSame(icon, panel.getFoto());
		// After setFoto, the label shows a copy 100 wide, but getFoto still returns the very icon
		// passed in.
		assertEquals(100, panel.labelFoto.getIcon().getIconWidth());
		assertPreviewMuestra(icon);
	}

	private JFileChooser abrirChooser() throws Exception {
		// invokeLater is used because the click handler does not return until the chooser closes,
		// and the test thread must stay free to find and close it.
		SwingUtilities.invokeLater(panel.botonCargar::doClick);
		return esperar(() -> {
			// Matches a showing JDialog whose first content component is a JFileChooser.
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
					return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
			return null;
		});
	}

	// the handler goes on after the chooser closes: wait for it
	private void cerrarChooser(Runnable accion) throws Exception {
		SwingUtilities.invokeAndWait(accion);
		// The empty task is queued behind the resumed click handler, so this call returns only
		// after that handler has finished.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	private void assertPreviewMuestra(ImageIcon icon) throws Exception {
		// The synthetic single click at (5,5) is sent through invokeLater, because the modal
		// preview it opens blocks the event thread's caller until it is disposed.
		SwingUtilities.invokeLater(() -> panel.labelFoto.dispatchEvent(new MouseEvent(panel.labelFoto,
				MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		preview dialogo = esperar(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof preview)
					return (preview) w;
			return null;
		});
		JLabel label = (JLabel) dialogo.getContentPane().getComponent(0);
		assertTrue(dialogo.isModal());
		// The owner is the frame passed to setPadre in abrir.
		assertSame(frame, dialogo.getOwner());
		assertSame(icon.getImage(), ((ImageIcon) label.getIcon()).getImage());
		// Disposing the dialog releases the blocked click dispatch before the frame is torn down.
		SwingUtilities.invokeAndWait(dialogo::dispose);
	}

	private <T> T esperar(Supplier<T> buscar) throws InterruptedException {
		// Polls up to 100 times at 50 ms intervals, about five seconds, and returns the first
		// non-null result.
		for (int i = 0; i < 100; i++) {
			T encontrado = buscar.get();
			if (encontrado != null)
				return encontrado;
			Thread.sleep(50);
		}
		throw new AssertionError("no se abrio la ventana");
	}
}
