/*
 * Draws a dots-and-boxes board from a DotsAndBoxes game in a Swing component and lets the mouse
 * choose edges. Mouse motion maps the pointer to a box and its nearest side, stores them in
 * hoverBox and hoverEdge, and repaints so that side shows highlighted. A click passes that pair to
 * game.drawEdge; if the move succeeds, the grid repaints and the parent callback runs. The layout
 * fields are computed only in paint, so mouse handling uses the geometry left by the last paint.
 * All input is ignored until setCallback supplies a non-null callback.
 */
package edu.vt.cs5044;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Collection;
import java.util.EnumSet;

import javax.swing.JComponent;

public class DABGrid extends JComponent {
	private final DotsAndBoxes game;
	/**
	 * A null hoverBox means the pointer is outside the grid; hoverEdge can keep a stale value from
	 * an earlier hover.
	 */
	private Coordinate hoverBox;
	private Direction hoverEdge;
	private Runnable parentCallback;
	/**
	 * The box count per side and pixel measures, all rewritten by every paint and zero before the
	 * first one.
	 */
	private int size, gridSize, hMargin, vMargin, boxSize, dotSize;

	public DABGrid(final DotsAndBoxes game) {
		this.game = game;

		hoverBox = null;
		hoverEdge = null;
		parentCallback = null;

		super.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				if (parentCallback == null)
					return;

				try {
					// Only boxes with no owner take clicks, and drawEdge runs last so an owned box
					// never reaches it; a GameException from a rejected move is swallowed and the
					// click does nothing.
					if (hoverBox != null && game.getOwnerAt(hoverBox) == null
							&& game.drawEdge(hoverBox, hoverEdge)) {
						DABGrid.this.repaint();
						parentCallback.run();
					}
				} catch (GameException ignored) {
					// invalid moves are ignored
				}
			}
		});

		super.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent event) {
				this.mouseMoved(event);
			}

			public void mouseMoved(MouseEvent event) {
				if (parentCallback == null)
					return;

				// The strict bounds leave out the outer border pixels; outside the square only
				// hoverBox is cleared, which is enough because paint never matches a null box.
				if (event.getX() > hMargin && event.getX() < hMargin + gridSize
						&& event.getY() > vMargin
						&& event.getY() < vMargin + gridSize) {
					// The strip past the last box belongs to the last box.
					hoverBox = new Coordinate(
							Math.min((event.getX() - hMargin) / boxSize, size - 1),
							Math.min((event.getY() - vMargin) / boxSize, size - 1));

					// In the clamped strip leftDist can exceed boxSize, making rightDist negative
					// so RIGHT wins.
					int leftDist = event.getX()
							- (hoverBox.getX() * boxSize + hMargin);
					int topDist = event.getY()
							- (hoverBox.getY() * boxSize + vMargin);
					int rightDist = boxSize - leftDist;
					int bottomDist = boxSize - topDist;

					// Every test is strictly less-than, so on a tie such as leftDist 10 and
					// topDist 10 with boxSize 40 no branch matches and hoverEdge keeps its
					// previous side.
					if (leftDist < rightDist && leftDist < topDist
							&& leftDist < bottomDist)
						hoverEdge = Direction.LEFT;

					else if (rightDist < leftDist && rightDist < topDist
							&& rightDist < bottomDist)
						hoverEdge = Direction.RIGHT;

					else if (topDist < bottomDist && topDist < leftDist
							&& topDist < rightDist)
						hoverEdge = Direction.TOP;

					else if (bottomDist < topDist && bottomDist < leftDist
							&& bottomDist < rightDist)
						hoverEdge = Direction.BOTTOM;

					DABGrid.this.repaint();
				} else {
					hoverBox = null;
					DABGrid.this.repaint();
				}
			}
		});
	}

	/**
	 * A non-null callback enables interaction and is run once at once; passing null turns off
	 * clicks and hover highlighting.
	 */
	public void setCallback(Runnable parentCallback) {
		this.parentCallback = parentCallback;
		if (this.parentCallback != null)
			this.parentCallback.run();
	}

	public boolean isInteractive() {
		return this.parentCallback != null;
	}

	@Override
	public void paint(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;

		// use pixel-level coordinates for painting to screen

		// clear screen
		g2.setBackground(new Color(0xEEFFEE));
		g2.clearRect(0, 0, this.getWidth(), this.getHeight());

		// Layout is recomputed on every paint, so a resized component gets a fitting grid.
		size = game.getSize();

		// determine largest square grid size that fits in the component
		gridSize = (int) Math.min(getWidth() * 0.85, getHeight() * 0.85);

		// center the grid vertically and horizontally
		hMargin = (getWidth() - gridSize) / 2;
		vMargin = (getHeight() - gridSize) / 2;

		boxSize = gridSize / size;
		// With gridSize 212 and size 5 this gives boxSize 42 and dotSize 6.
		dotSize = (gridSize / 50) + 2;

		// draw dot grid
		for (int xPos = 0; xPos < size + 1; xPos++) {
			for (int yPos = 0; yPos < size + 1; yPos++) {
				g2.setColor(Color.DARK_GRAY);
				g2.fillOval(xPos * boxSize + hMargin - dotSize / 2,
						yPos * boxSize + vMargin - dotSize / 2,
						dotSize, dotSize);
			}
		}

		// iterate over boxes {(0,0), (0,1), ..., (0,s), (1,0), ...} and paint
		// player markers on anything that's owned, paint mouseover'd edge, draw
		// lines that have been drawn
		for (int xPos = 0; xPos < size; xPos++) {
			for (int yPos = 0; yPos < size; yPos++) {
				g2.setColor(Color.BLACK);
				Coordinate coordinate = new Coordinate(xPos, yPos);

				// get list of edges that have been drawn at this coordinate
				Collection<Direction> drawnEdgesAt = game.getDrawnEdgesAt(coordinate);

				// paint declares no checked exceptions, so GameException thrown here must be
				// unchecked and ends the paint.
				if (drawnEdgesAt == null)
					throw new GameException(
							"getDrawnEdgesAt() with valid Coordinate returned null");

				/*
				 * paint player marker if box is owned
				 */
				if (drawnEdgesAt.containsAll(EnumSet.allOf(Direction.class))) {
					// set base color based on whatever player owns this box
					Player ownerAt = game.getOwnerAt(coordinate);

					if (ownerAt == null)
						throw new GameException(
								"getOwnerAt() returned null for coordinate with all edges drawn");

					switch (ownerAt) {
						case ONE:
							g2.setColor(new Color(0xFF8888));
							break;
						case TWO:
							g2.setColor(new Color(0x8888FF));
							break;
						// Any other player value keeps the black set at the start of this box.
						default:
							break;
					}

					// actually fill color in
					g2.fillRect(xPos * boxSize + hMargin,
							yPos * boxSize + vMargin,
							boxSize, boxSize);

					// draw player marker
					g2.setColor(Color.WHITE);
					Font font = new Font(null, Font.BOLD, boxSize / 5);
					g2.setFont(font);

					int vOff, hOff;
					// Half the text's line height less half the dot size, added to the centre y to
					// place the baseline.
					vOff = ((int) g2.getFontMetrics(font)
							.getLineMetrics(ownerAt.toString(), g2).getHeight() / 2)
							- dotSize / 2;
					hOff = g2.getFontMetrics(font).stringWidth(ownerAt.toString()) / 2;
					g2.drawString(ownerAt.toString(),
							(xPos + 0.5f) * boxSize + hMargin - hOff,
							(yPos + 0.5f) * boxSize + vMargin + vOff);
				}
				/*
				 * paint mouseover'd edge (that hasn't been "drawn" -- meaning
				 * that painted user lines take priority over mouseover lines)
				 */
				if (parentCallback != null && coordinate.equals(hoverBox)
						&& hoverEdge != null && !drawnEdgesAt.contains(hoverEdge))
					switch (hoverEdge) {
						case TOP:
							g2.drawRect(
									xPos * boxSize + hMargin,
									yPos * boxSize + vMargin - 3,
									boxSize, 7);
							break;
						case LEFT:
							g2.drawRect(
									xPos * boxSize + hMargin - 3,
									yPos * boxSize + vMargin,
									7, boxSize);
							break;
						case BOTTOM:
							g2.drawRect(
									xPos * boxSize + hMargin,
									(yPos + 1) * boxSize + vMargin - 3,
									boxSize, 7);
							break;
						case RIGHT:
							g2.drawRect(
									(xPos + 1) * boxSize + hMargin - 3,
									yPos * boxSize + vMargin,
									7, boxSize);
							break;
						default:
							break;
					}

				/*
				 * paint every edge that has been drawn at this Coordinate
				 */
				g2.setColor(Color.DARK_GRAY);

				if (drawnEdgesAt.contains(Direction.TOP))
					g2.fillRect(
							xPos * boxSize + hMargin,
							yPos * boxSize + vMargin - dotSize / 2,
							boxSize, dotSize);

				if (drawnEdgesAt.contains(Direction.LEFT))
					g2.fillRect(
							xPos * boxSize + hMargin - dotSize / 2,
							yPos * boxSize + vMargin,
							dotSize, boxSize);

				if (drawnEdgesAt.contains(Direction.BOTTOM))
					g2.fillRect(
							xPos * boxSize + hMargin,
							(yPos + 1) * boxSize + vMargin - dotSize / 2,
							boxSize, dotSize);

				if (drawnEdgesAt.contains(Direction.RIGHT))
					g2.fillRect(
							(xPos + 1) * boxSize + hMargin - dotSize / 2,
							yPos * boxSize + vMargin,
							dotSize, boxSize);
			}
		}
	}

	@Override
	public Dimension getPreferredSize() {
		// Fixed 250 by 250 preference; paint scales the grid to whatever size the layout gives.
		return new Dimension(250, 250);
	}
}
