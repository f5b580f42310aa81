package unnamed;

/**
 * One part of a PartMapper group: an entry id and the position it is drawn at. The fields are kept
 * in scaled form; readers multiply id by 590933643, posX by -7492387 and posY by -823617645.
 */
public final class Part {

	public int id;
	public int posX;
	public int posY;

	Part(int id, int posX, int posY) {
		this.id = id * -1618114269;
		this.posX = posX * -323712139;
		this.posY = posY * -1701634405;
	}
}
