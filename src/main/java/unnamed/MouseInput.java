/*
 * Listens for mouse events on one AWT component and turns them into timestamped queued events,
 * plus a live position and held-button mask. The AWT handlers, all synchronized, update mouseX,
 * mouseY and pendingButtons and append events to writeQueue. setMode or close, also synchronized,
 * copy those live values into the snapshot fields and swap the two queues, so callers read a
 * stable frame through the getters and drain readQueue with getCurrentState or getChannel.
 * Detaching removes the listeners and clears every field, including both queues.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInput extends InputControl implements MouseListener, MouseMotionListener, MouseWheelListener {

	// Integer fields are stored scaled by fixed multipliers and decoded on read.
	int snapshotX;

	/**
	 * With snapshotX, holds the position captured at the last setMode or close; getLevel and
	 * getCapacity decode this one, and getCount and getIndex decode snapshotX.
	 */
	int snapshotY;

	@Override
	public int getLevel(short dummy) {
		try{
			return -2082637731 * snapshotY;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.l(" + ')');
		}
	}

	/**
	 * Button bits that combine into the masks from getButtonMask and held in pendingButtons and
	 * buttonState.
	 */
	static final int BUTTON_LEFT = 1;

	static final int BUTTON_MIDDLE = 2;

	static final int BUTTON_RIGHT = 4;

	/**
	 * Identical to detachComponent; clearMouseStateAll, clearMouseStateQuiet and
	 * clearMouseStateSilentB repeat it.
	 */
	void clearMouseState() {
		if(component == null) {
			return;
		}
		component.removeMouseWheelListener(this);
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		component = null;
		buttonState = 0;
		snapshotY = 0;
		snapshotX = 0;
		pendingButtons = 0;
		mouseY = 0;
		mouseX = 0;
		readQueue = null;
		writeQueue = null;
	}

	/**
	 * Component whose listeners are registered; null means detached, and each detach variant
	 * returns at once when it is.
	 */
	Component component;

	@Override
	public void reset() {
		detachComponent(-1593042824);
	}

	/**
	 * Stores the live position encoded. When reportEvents is set, it also queues a type -1 event
	 * with the raw coordinates and a zero last value; setPosition does the same.
	 */
	void updatePosition(int mouseX, int mouseY, int dummy) {
		try{
			this.mouseX = -1602718069 * mouseX;
			this.mouseY = 916600607 * mouseY;
			if(reportEvents) {
				enqueueEvent(-1, mouseX, mouseY, 0, 1954370829);
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.ac(" + ')');
		}
	}

	/**
	 * Live position from the latest move, drag, enter, exit or setPosition, read into the snapshot
	 * only at the next swap.
	 */
	int mouseX;

	void clearMouseStateAll() {
		if(component == null) {
			return;
		}
		component.removeMouseWheelListener(this);
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		component = null;
		buttonState = 0;
		snapshotY = 0;
		snapshotX = 0;
		pendingButtons = 0;
		mouseY = 0;
		mouseX = 0;
		readQueue = null;
		writeQueue = null;
	}

	@Override
	public int getCount() {
		return -2071675591 * snapshotX;
	}

	/**
	 * Obtains a pooled node carrying the type, the coordinates, a TimeUtil timestamp and the last
	 * value, and appends it to writeQueue. The last value is the wheel rotation for type 6 and the
	 * click count for presses and releases. Needs writeQueue, which detaching sets to null.
	 */
	void enqueueEvent(int eventType, int x, int y, int wheelRotation, int evenCounter) {
		try{
			PooledNode3 node = (PooledNode3.obtain(eventType, x, y,
							 TimeUtil.nowAdjustedChecked(133814365), wheelRotation));
			writeQueue.insertAtTail(node, 2059796123);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.aw(" + ')');
		}
	}

	void pushEvent(int eventType, int x, int y, int wheelRotation) {
		PooledNode3 node = (PooledNode3.obtain(eventType, x, y,
						 TimeUtil.nowAdjustedChecked(1441396379), wheelRotation));
		writeQueue.insertAtTail(node, 2059796123);
	}

	/**
	 * Queue drained by callers; holds the events that were in writeQueue at the last swap.
	 */
	NodeList readQueue;

	/**
	 * Queue the AWT handlers append to between swaps.
	 */
	NodeList writeQueue;

	/**
	 * Copies the live position and held buttons into the snapshot fields, swaps the queues and
	 * clears the new writeQueue with unlinkAll, so events left unread in the old readQueue are
	 * discarded. The handlers share this monitor, so none can append between the swap and the
	 * clear. close does the same.
	 */
	@Override
	public synchronized void setMode(int mode) {
		try{
			snapshotX = -739619525 * mouseX;
			snapshotY = 945991275 * mouseY;
			buttonState = -1047814719 * pendingButtons;
			NodeList tmp = readQueue;
			readQueue = writeQueue;
			writeQueue = tmp;
			writeQueue.unlinkAll((byte)1);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.g(" + ')');
		}
	}

	@Override
	public int getCapacity() {
		return -2082637731 * snapshotY;
	}

	/**
	 * Button mask captured at the last swap. The flag getters test its bits, so a press and
	 * release that both happen between swaps never shows here.
	 */
	int buttonState;

	/**
	 * Tests the right-button bit (4); isConnected and checkFlagC do the same.
	 */
	@Override
	public boolean isActive() {
		return 0 != (0x4 & 769003661 * buttonState);
	}

	/**
	 * Tests the left-button bit (1); hasFlagA and isOpen do the same.
	 */
	@Override
	public boolean isFinished() {
		return 0 != (0x1 & 769003661 * buttonState);
	}

	/**
	 * Tests the middle-button bit (2); hasFlagB, isBusy, isPaused, isReady and isClosed do the
	 * same.
	 */
	@Override
	public boolean isEmpty() {
		return 0 != (0x2 & 769003661 * buttonState);
	}

	/**
	 * Live held-button mask, ORed on press and cleared on release.
	 */
	int pendingButtons;

	int mouseY;

	@Override
	public boolean hasFlagA(int dummy) {
		try{
			return 0 != (0x1 & 769003661 * buttonState);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.o(" + ')');
		}
	}

	@Override
	public boolean hasFlagB(byte dummy) {
		try{
			return 0 != (0x2 & buttonState * 769003661);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.v(" + ')');
		}
	}

	@Override
	public boolean isOpen() {
		return 0 != (0x1 & 769003661 * buttonState);
	}

	@Override
	public synchronized void close() {
		snapshotX = -739619525 * mouseX;
		snapshotY = 945991275 * mouseY;
		buttonState = -1047814719 * pendingButtons;
		NodeList tmp = readQueue;
		readQueue = writeQueue;
		writeQueue = tmp;
		writeQueue.unlinkAll((byte)1);
	}

	@Override
	public boolean isBusy() {
		return 0 != (0x2 & 769003661 * buttonState);
	}

	@Override
	public int getIndex(int dummy) {
		try{
			return -2071675591 * snapshotX;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.i(" + ')');
		}
	}

	@Override
	public void setChannel(int dummy) {
		try{
			detachComponent(-2123115215);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.j(" + ')');
		}
	}

	/**
	 * Detaches any previous component first, then registers this object for button, motion and
	 * wheel events. In the constructor component is still null, so that detach returns at once and
	 * the freshly built queues survive. attachComponentB and attachComponentC do the same.
	 */
	void attachComponent(Component component, byte dummy) {
		try{
			detachComponent(-1791248820);
			this.component = component;
			this.component.addMouseListener(this);
			this.component.addMouseMotionListener(this);
			this.component.addMouseWheelListener(this);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.aq(" + ')');
		}
	}

	@Override
	public boolean isPaused() {
		return 0 != (0x2 & 769003661 * buttonState);
	}

	@Override
	public boolean isReady() {
		return 0 != (0x2 & 769003661 * buttonState);
	}

	/**
	 * When set, position updates also queue type -1 events; otherwise only the live position
	 * changes.
	 */
	boolean reportEvents;

	@Override
	public boolean isConnected() {
		return 0 != (0x4 & 769003661 * buttonState);
	}

	/**
	 * Marks popup-trigger clicks as consumed; clicks queue no event of their own.
	 */
	@Override
	public synchronized void mouseClicked(MouseEvent event) {
		try{
			if(event.isPopupTrigger()) {
				event.consume();
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseClicked(" + ')');
		}
	}

	@Override
	public synchronized void mouseDragged(MouseEvent event) {
		try{
			updatePosition(event.getX(), event.getY(), -1112657324);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseDragged(" + ')');
		}
	}

	@Override
	public synchronized void mouseEntered(MouseEvent event) {
		try{
			updatePosition(event.getX(), event.getY(), 679820289);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseEntered(" + ')');
		}
	}

	@Override
	public synchronized void mouseExited(MouseEvent event) {
		try{
			updatePosition(event.getX(), event.getY(), 1305602901);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseExited(" + ')');
		}
	}

	@Override
	public synchronized void mouseMoved(MouseEvent event) {
		try{
			updatePosition(event.getX(), event.getY(), -281407104);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseMoved(" + ')');
		}
	}

	/**
	 * Queues press type 0 for left, 2 for right and 1 for middle, with the click count as the last
	 * value. A button mapped to 0 queues nothing and leaves the mask unchanged.
	 */
	@Override
	public synchronized void mousePressed(MouseEvent event) {
		try{
			int button = getButtonMask(event, (byte)0);
			if(BUTTON_LEFT == button) {
				enqueueEvent(0, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			else if(button == BUTTON_RIGHT) {
				enqueueEvent(2, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			else if(button == BUTTON_MIDDLE) {
				enqueueEvent(1, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			// Add the pressed button to the held-button mask.
			pendingButtons = (-1010139771 * (pendingButtons * 538440525 | button));
			if(event.isPopupTrigger()) {
				event.consume();
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mousePressed(" + ')');
		}
	}

	/**
	 * Queues release types 3 for left, 5 for right and 4 for middle. Example: with left and right
	 * held (mask 5), a middle release finds bit 2 clear, so button becomes 5, types 3 and 5 are
	 * queued and the mask drops to 0.
	 */
	@Override
	public synchronized void mouseReleased(MouseEvent event) {
		try{
			int button = getButtonMask(event, (byte)0);
			// If the released button was not held, release every held button.
			if((pendingButtons * 538440525 & button) == 0) {
				button = pendingButtons * 538440525;
			}
			if((button & BUTTON_LEFT) != 0) {
				enqueueEvent(3, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			if((button & BUTTON_RIGHT) != 0) {
				enqueueEvent(5, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			if(0 != (button & BUTTON_MIDDLE)) {
				enqueueEvent(4, event.getX(), event.getY(), event.getClickCount(), 1954370829);
			}
			pendingButtons = (-1010139771 * (pendingButtons * 538440525 & ~button));
			if(event.isPopupTrigger()) {
				event.consume();
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseReleased(" + ')');
		}
	}

	/**
	 * Queues a type 6 event carrying the wheel rotation, and consumes every wheel event.
	 */
	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		try{
			enqueueEvent(6, event.getX(), event.getY(), event.getWheelRotation(), 1954370829);
			event.consume();
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.mouseWheelMoved(" + ')');
		}
	}

	/**
	 * Builds both queues before attaching, because the handlers append to writeQueue as soon as
	 * they are registered.
	 */
	MouseInput(Component component, boolean reportEvents) {
		super();
		try{
			this.readQueue = new NodeList();
			this.writeQueue = (new NodeList());
			this.attachComponent(component, (byte)-117);
			this.reportEvents = reportEvents;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.<init>(" + ')');
		}
	}

	@Override
	public boolean checkFlagC(int dummy) {
		try{
			return 0 != (0x4 & buttonState * 769003661);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.h(" + ')');
		}
	}

	/**
	 * Removes and returns the oldest event from readQueue, cast to StreamOpcode; getChannel does
	 * the same. New events reach it only after setMode or close swaps the queues.
	 */
	@Override
	public StreamOpcode getCurrentState() {
		return (StreamOpcode)readQueue.pollFirst(-95945909);
	}

	void attachComponentB(Component component) {
		detachComponent(-2104152825);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	@Override
	public boolean isClosed() {
		return 0 != (0x2 & buttonState * 769003661);
	}

	void attachComponentC(Component component) {
		detachComponent(-1168939912);
		this.component = component;
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		this.component.addMouseWheelListener(this);
	}

	/**
	 * reset, setChannel, advance, flush and release each just detach.
	 */
	@Override
	public void advance() {
		detachComponent(-1601077054);
	}

	@Override
	public StreamOpcode getChannel(byte dummy) {
		try{
			return (StreamOpcode)readQueue.pollFirst(-497139550);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.x(" + ')');
		}
	}

	@Override
	public void flush() {
		detachComponent(-1052888617);
	}

	@Override
	public void release() {
		detachComponent(-1037975439);
	}

	void setPosition(int x, int y) {
		mouseX = -1602718069 * x;
		mouseY = 916600607 * y;
		if(reportEvents) {
			enqueueEvent(-1, x, y, 0, 1954370829);
		}
	}

	/**
	 * Maps AWT button 1 to left (1), or to right (4) when the meta modifier is down; button 2 maps
	 * to middle and button 3 to right, and any other button gives 0. mapButtonA and mapButtonB are
	 * the same mapping.
	 */
	int getButtonMask(MouseEvent event, byte dummy) {
		try{
			if(event.getButton() == 1) {
				if(event.isMetaDown()) {
					return 4;
				}
				return 1;
			}
			else if(event.getButton() == 2) {
				return 2;
			}
			else if(event.getButton() == 3) {
				return 4;
			}
			return 0;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.as(" + ')');
		}
	}

	int mapButtonA(MouseEvent event) {
		if(event.getButton() == 1) {
			if(event.isMetaDown()) {
				return 4;
			}
			return 1;
		}
		else if(event.getButton() == 2) {
			return 2;
		}
		else if(event.getButton() == 3) {
			return 4;
		}
		return 0;
	}

	void clearMouseStateQuiet() {
		if(component == null) {
			return;
		}
		component.removeMouseWheelListener(this);
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		component = null;
		buttonState = 0;
		snapshotY = 0;
		snapshotX = 0;
		pendingButtons = 0;
		mouseY = 0;
		mouseX = 0;
		readQueue = null;
		writeQueue = null;
	}

	int mapButtonB(MouseEvent event) {
		if(event.getButton() == 1) {
			if(event.isMetaDown()) {
				return 4;
			}
			return 1;
		}
		else if(event.getButton() == 2) {
			return 2;
		}
		else if(event.getButton() == 3) {
			return 4;
		}
		return 0;
	}

	void clearMouseStateSilentB() {
		if(component == null) {
			return;
		}
		component.removeMouseWheelListener(this);
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		component = null;
		buttonState = 0;
		snapshotY = 0;
		snapshotX = 0;
		pendingButtons = 0;
		mouseY = 0;
		mouseX = 0;
		readQueue = null;
		writeQueue = null;
	}

	/**
	 * Removes all three listener registrations, zeroes the live and snapshot state and nulls both
	 * queues, so later enqueueing or polling finds no queue.
	 */
	void detachComponent(int dummy) {
		try{
			if(component == null) {
				return;
			}
			component.removeMouseWheelListener(this);
			component.removeMouseMotionListener(this);
			component.removeMouseListener(this);
			component = null;
			buttonState = 0;
			snapshotY = 0;
			snapshotX = 0;
			pendingButtons = 0;
			mouseY = 0;
			mouseX = 0;
			readQueue = null;
			writeQueue = null;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.am(" + ')');
		}
	}

	/**
	 * Pops one int from the script frame's int stack by stepping the encoded stack pointer back.
	 * The upper 16 bits of that value select the frameBuffers entry, and the whole value goes to
	 * BitUtil.lookupEntry. Both results go with the frame to ResultBuilderB.setFieldFromStack.
	 */
	static final void runSetFieldOp(ScriptState3 frame, byte dummy) {
		try{
			int arg = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ResultBuilderB.setFieldFromStack(BitUtil.lookupEntry(arg, -1314303365), LookupTables.frameBuffers[arg >> 16], frame, -1970124385);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.jp(" + ')');
		}
	}

	/**
	 * Fetches the cached Effects object for the key pair (5, id) and calls update on it.
	 */
	public static void applyEffect(int id, int dummy) {
		try{
			Effects.getCachedAmp(5, id).update(-1473396917);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.l(" + ')');
		}
	}

	/**
	 * Same pop and split as runSetFieldOp, but the pieces go to ScriptEngine.applyFromStack.
	 */
	static final void runApplyOp(ScriptState3 frame, int dummy) {
		try{
			int arg = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ScriptEngine.applyFromStack(BitUtil.lookupEntry(arg, -1855136093), LookupTables.frameBuffers[arg >> 16], frame, (short)8192);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahk.bw(" + ')');
		}
	}

}
