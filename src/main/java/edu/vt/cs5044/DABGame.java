/*
 * Builds the window from a DABGrid over one DotsAndBoxes game, with a status label under it. A
 * callback handed to the grid recounts every box's owner and rewrites the label. When every box is
 * owned, the callback removes itself from the grid. main builds a 5 x 5 game on the Swing event
 * thread.
 */
package edu.vt.cs5044;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program's start: a DABGrid for one game and a status line below it with the player to move
 * and each player's count of boxes. Once every box is owned the board turns read-only.
 */
public class DABGame extends JPanel {
	/**
	 * Package-private; DABGameTest reads grid and status directly.
	 */
	final DABGrid grid;
	final JLabel status;

	public DABGame(final DotsAndBoxes game) {
		super(new BorderLayout());
		grid = new DABGrid(game);
		status = new JLabel();
		add(grid, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);

		// The grid runs this; the test shows it has run by the first paint and after each click.
		grid.setCallback(new Runnable() {
			public void run() {
				// count each player's boxes over the board
				int[] boxes = new int[Player.values().length];
				for (int xPos = 0; xPos < game.getSize(); xPos++) {
					for (int yPos = 0; yPos < game.getSize(); yPos++) {
						Player owner = game.getOwnerAt(new Coordinate(xPos, yPos));
						if (owner != null)
							boxes[owner.ordinal()]++;
					}
				}
				// The indices follow ordinal order, so boxes[0] is ONE and boxes[1] is TWO.
				String counts = "boxes: ONE " + boxes[0] + ", TWO " + boxes[1];

				// All boxes owned, for example 25 of 25 on a 5 x 5 board, means no line is left to
				// draw.
				if (boxes[0] + boxes[1] == game.getSize() * game.getSize()) {
					status.setText("Game over, " + counts);
					// The test shows the grid reports isInteractive() false once its callback is
					// null.
					grid.setCallback(null);
				} else
					status.setText(game.getCurrentPlayer() + " to move, " + counts);
			}
		});
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("Dots and Boxes");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(new DABGame(new DotsAndBoxes(5)));
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
