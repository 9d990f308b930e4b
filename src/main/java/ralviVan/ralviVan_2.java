/*
 * A bordered panel with a clickable photo thumbnail, a load button and a checkbox that enables the
 * button. Loading a file or calling setFoto stores the full image in foto and puts a scaled copy
 * on the label. Unchecking the box disables the button, clears the path and resets both icons to
 * the bundled placeholder. Clicking the thumbnail opens a modal preview of foto, owned by the
 * frame given through setPadre.
 */
package ralviVan;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ralviVan_2 extends JPanel {

	/**
	 * Null until a file is chosen with the button. Unchecking the box sets it back to null, and
	 * setFoto leaves it unchanged.
	 */
	String pathFoto = null;
	JLabel labelFoto = new JLabel();
	String defaultFotoPath = "/ralviVan/none.jpg";
	/**
	 * Tracks the icon currently on the label, which is a scaled copy once an image is loaded.
	 */
	Icon shownIcon = new ImageIcon(this.getClass().getResource(defaultFotoPath));
	private Icon fotoDefault = new ImageIcon(this.getClass().getResource(defaultFotoPath));
	/**
	 * Holds the unscaled image that the preview dialog shows.
	 */
	Icon foto = new ImageIcon(this.getClass().getResource(defaultFotoPath));
	/**
	 * Owner for the file chooser and the preview dialog. It stays null until setPadre is called.
	 */
	JFrame padre;
	JButton botonCargar = new JButton();
	JCheckBox checkFoto = new JCheckBox();

	public ralviVan_2() {
		super();
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setLayout(new GridBagLayout());
		labelFoto.setIcon(new ImageIcon(this.getClass().getResource(
				defaultFotoPath)));
		labelFoto.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		labelFoto.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(MouseEvent e) {
				// The cast holds for every value stored in foto here, because setFoto casts its
				// argument before assigning it.
				preview dialogo = new preview(padre, true,
						(ImageIcon) getFoto());
				dialogo.show();

			}

		});

		GridBagConstraints gridBagConstraintsFoto = new GridBagConstraints();
		gridBagConstraintsFoto.insets = new Insets(5, 5, 5, 5);
		this.add(labelFoto, gridBagConstraintsFoto);

		botonCargar.setIcon(new ImageIcon(this.getClass().getResource(
				"/ralviVan/photo_add.png")));
		botonCargar.setText("cargar");
		botonCargar
				.addActionListener(new java.awt.event.ActionListener() {
					public final void actionPerformed(ActionEvent e) {
						JFileChooser fileChooser = new JFileChooser();
						fileChooser
								.setFileFilter(new FileNameExtensionFilter(
										"Foto", "jpg", "jpeg", "png", "gif",
										"bmp"));
						int fileSelected = fileChooser.showOpenDialog(padre);
						if (fileSelected == JFileChooser.APPROVE_OPTION) {
							pathFoto = fileChooser
									.getSelectedFile().getAbsolutePath();
							ImageIcon fotoCargada = new ImageIcon(pathFoto);
							foto = fotoCargada;
							Image img = fotoCargada.getImage();
							// The image is forced to exactly 113x113 whatever its shape, so a
							// 200x100 image is squeezed horizontally and stretched vertically.
							// foto keeps the original size.
							Image newimg = img.getScaledInstance(113, 113,
									java.awt.Image.SCALE_AREA_AVERAGING);
							labelFoto.setIcon(new ImageIcon(newimg));
							shownIcon = labelFoto.getIcon();
						}

					}

				});

		GridBagConstraints gridBagConstraintsCargar = new GridBagConstraints();
		gridBagConstraintsCargar.gridx = 0;
		gridBagConstraintsCargar.gridy = 1;
		gridBagConstraintsCargar.ipadx = 34;
		gridBagConstraintsCargar.anchor = GridBagConstraints.WEST;
		gridBagConstraintsCargar.insets = new Insets(0, 5, 0, 5);
		this.add(botonCargar, gridBagConstraintsCargar);

		checkFoto.setText("foto");
		checkFoto.setOpaque(false);

		checkFoto
				.addActionListener(new java.awt.event.ActionListener() {
					public final void actionPerformed(ActionEvent e) {
						// Checking the box only re-enables loading; the current photo stays until
						// a new file is chosen.
						if (checkFoto.isSelected()) {
							botonCargar.setEnabled(true);
						} else {
							botonCargar.setEnabled(false);
							pathFoto = null;
							// Fresh icons from the bundled resource reset both the thumbnail and
							// foto, so the preview shows the placeholder again.
							shownIcon = new ImageIcon(ralviVan_2.this.getClass()
									.getResource(defaultFotoPath));
							foto = new ImageIcon(ralviVan_2.this.getClass()
									.getResource(defaultFotoPath));
							labelFoto.setIcon(shownIcon);

						}

					}//fin actionPerformed

				});
		GridBagConstraints gridBagConstraintsCheck = new GridBagConstraints();
		gridBagConstraintsCheck.gridx = 0;
		gridBagConstraintsCheck.gridy = 2;
		gridBagConstraintsCheck.anchor = GridBagConstraints.WEST;
		gridBagConstraintsCheck.insets = new Insets(0, 5, 0, 5);
		this.add(checkFoto, gridBagConstraintsCheck);

		// The checkbox starts unchecked, so loading is off until it is ticked.
		botonCargar.setEnabled(false);
		labelFoto.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public String getPathFoto() {
		return pathFoto;
	}

	public void setPathFoto() {
		// Does nothing; the path is set by choosing a file with "cargar".
	}

	/**
	 * Scales to 100x100, not the 113x113 used when loading from a file. The argument must be an
	 * ImageIcon or the cast throws. pathFoto is not updated.
	 */
	public void setFoto(Icon iconParam) {
		ImageIcon icon = (ImageIcon) iconParam;
		Image img = icon.getImage();
		Image newimg = img.getScaledInstance(100, 100,
				java.awt.Image.SCALE_AREA_AVERAGING);
		labelFoto.setIcon(new ImageIcon(newimg));
		shownIcon = labelFoto.getIcon();
		foto = iconParam;
	}

	public Icon getFoto() {
		return foto;
	}

	/**
	 * Only the scaled copy is kept, and it replaces the label's icon. foto and shownIcon are
	 * untouched, so the preview still shows the previous image. Unchecking the box restores the
	 * bundled resource, not this value.
	 */
	public void setFotoDefault(Icon fotoDefaultParam) {
		ImageIcon icon = (ImageIcon) fotoDefaultParam;
		Image img = icon.getImage();
		Image newimg = img.getScaledInstance(100, 100,
				java.awt.Image.SCALE_AREA_AVERAGING);
		labelFoto.setIcon(new ImageIcon(newimg));
		fotoDefault = labelFoto.getIcon();
	}

	public Icon getFotoDefault() {
		return fotoDefault;
	}

	public void setPadre(JFrame padreParam) {
		padre = padreParam;
	}

	public JFrame getPadre() {
		return padre;
	}

}
