package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The keyboard of one AWT component (GraphicsBackend.create). The listener callbacks keep the held
 * keys and queue one KeyedSlot per key press in writeQueue; setMode, begin and poll publish them
 * (the held keys into the snapshot that hasFlag reads, the queue into readQueue), and getSurface
 * or createSurface hands the published events out one at a time, as MouseInput does for the mouse.
 * Keys are the client's own codes: keyCodeMap turns an AWT key code into one (-1: not a key the
 * client knows). A press with a character but no client code is queued with code -1 and is not
 * held.
 */
public class AwtRenderer extends GraphicsBackend implements KeyListener, FocusListener {

	/** AWT key code to client key code; Timer.initKeyMap overrides the punctuation keys. */
	public static int[] keyCodeMap = new int[521];

	static {
		java.util.Arrays.fill(keyCodeMap, -1);
		for (int key = 0; key < 12; key++) {
			keyCodeMap[KeyEvent.VK_F1 + key] = 1 + key;
		}
		keyCodeMap[KeyEvent.VK_ESCAPE] = 13;
		for (int digit = 0; digit < 10; digit++) {
			keyCodeMap[KeyEvent.VK_0 + digit] = digit == 0 ? 25 : 15 + digit;
		}
		keyCodeMap[KeyEvent.VK_MINUS] = 26;
		keyCodeMap[KeyEvent.VK_EQUALS] = 27;
		keyCodeMap[KeyEvent.VK_BACK_QUOTE] = 28;
		setRow("QWERTYUIOP", 32);
		keyCodeMap[KeyEvent.VK_OPEN_BRACKET] = 42;
		keyCodeMap[KeyEvent.VK_CLOSE_BRACKET] = 43;
		setRow("ASDFGHJKL", 48);
		keyCodeMap[KeyEvent.VK_SEMICOLON] = 57;
		keyCodeMap[KeyEvent.VK_QUOTE] = 58;
		keyCodeMap[KeyEvent.VK_NUMBER_SIGN] = 59;
		setRow("ZXCVBNM", 64);
		keyCodeMap[KeyEvent.VK_COMMA] = 71;
		keyCodeMap[KeyEvent.VK_PERIOD] = 72;
		keyCodeMap[KeyEvent.VK_SLASH] = 73;
		keyCodeMap[KeyEvent.VK_BACK_SLASH] = 74;
		keyCodeMap[KeyEvent.VK_TAB] = 80;
		keyCodeMap[KeyEvent.VK_SHIFT] = 81;
		keyCodeMap[KeyEvent.VK_CONTROL] = 82;
		keyCodeMap[KeyEvent.VK_SPACE] = 83;
		keyCodeMap[KeyEvent.VK_ENTER] = 84;
		keyCodeMap[KeyEvent.VK_BACK_SPACE] = 85;
		keyCodeMap[KeyEvent.VK_ALT] = 86;
		keyCodeMap[KeyEvent.VK_LEFT] = 96;
		keyCodeMap[KeyEvent.VK_RIGHT] = 97;
		keyCodeMap[KeyEvent.VK_UP] = 98;
		keyCodeMap[KeyEvent.VK_DOWN] = 99;
		keyCodeMap[KeyEvent.VK_INSERT] = 100;
		keyCodeMap[KeyEvent.VK_DELETE] = 101;
		keyCodeMap[KeyEvent.VK_HOME] = 102;
		keyCodeMap[KeyEvent.VK_END] = 103;
		keyCodeMap[KeyEvent.VK_PAGE_UP] = 104;
		keyCodeMap[KeyEvent.VK_PAGE_DOWN] = 105;
	}

	static void setRow(String letters, int first) {
		for (int i = 0; i < letters.length(); i++) {
			keyCodeMap[letters.charAt(i)] = first + i;
		}
	}

	/** Modifier bits of a key event (readIntAt): ModelEntity's console tests 4 for control. */
	static final int MOD_SHIFT = 1;
	static final int MOD_ALT = 2;
	static final int MOD_CTRL = 4;

	Component component;

	/** Held client key codes: live (listener) and the snapshot of the last swap. */
	boolean[] held = new boolean[128];

	boolean[] heldSnapshot = new boolean[128];

	NodeList readQueue = new NodeList();

	NodeList writeQueue = new NodeList();

	AwtRenderer(Component component) {
		attach(component);
	}

	void attach(Component component) {
		detach();
		this.component = component;
		component.setFocusTraversalKeysEnabled(false);
		component.addKeyListener(this);
		component.addFocusListener(this);
	}

	synchronized void detach() {
		if (component == null) {
			return;
		}
		component.removeKeyListener(this);
		component.removeFocusListener(this);
		component = null;
		java.util.Arrays.fill(held, false);
		java.util.Arrays.fill(heldSnapshot, false);
		readQueue.unlinkAll((byte) 1);
		writeQueue.unlinkAll((byte) 1);
	}

	/** Publishes the held keys and the events queued since the last swap; unread events are dropped. */
	synchronized void swap() {
		System.arraycopy(held, 0, heldSnapshot, 0, held.length);
		NodeList tmp = readQueue;
		readQueue = writeQueue;
		writeQueue = tmp;
		writeQueue.unlinkAll((byte) 1);
	}

	/** The next published key event, or null. */
	DisplayState nextEvent() {
		return (DisplayState) readQueue.pollFirst(-95945909);
	}

	static int toClientCode(int awtCode) {
		return awtCode >= 0 && awtCode < keyCodeMap.length ? keyCodeMap[awtCode] : -1;
	}

	static int modifiersOf(KeyEvent event) {
		int modifiers = 0;
		if (event.isShiftDown()) {
			modifiers |= MOD_SHIFT;
		}
		if (event.isAltDown()) {
			modifiers |= MOD_ALT;
		}
		if (event.isControlDown()) {
			modifiers |= MOD_CTRL;
		}
		return modifiers;
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = toClientCode(event.getKeyCode());
		char keyChar = event.getKeyChar();
		if (code >= 0) {
			held[code] = true;
		} else if (keyChar == KeyEvent.CHAR_UNDEFINED) {
			return;
		}
		KeyedSlot slot = new KeyedSlot();
		slot.keyChar = keyChar == KeyEvent.CHAR_UNDEFINED ? 0 : keyChar;
		slot.slotIndex = code * 978196653;
		slot.slotIndex2 = modifiersOf(event) * -246153875;
		slot.timestamp = TimeUtil.nowAdjustedChecked(0) * 5235131386267562309L;
		writeQueue.insertAtTail(slot, 2059796123);
		// Tab and the function keys would otherwise move the focus or open the host's menus.
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = toClientCode(event.getKeyCode());
		if (code >= 0) {
			held[code] = false;
		}
		event.consume();
	}

	@Override
	public void keyTyped(KeyEvent event) {
		event.consume();
	}

	/**
	 * The canvas's focus is the client's focus flag (ResourceCache2.loggingEnabled): ClientSync sends
	 * its changes, the console draws its cursor and op 810 pushes it.
	 */
	@Override
	public void focusGained(FocusEvent event) {
		ResourceCache2.loggingEnabled = true;
	}

	/** Keys released while the focus is elsewhere never reach the listener: none stays held. */
	@Override
	public synchronized void focusLost(FocusEvent event) {
		ResourceCache2.loggingEnabled = false;
		java.util.Arrays.fill(held, false);
	}

	@Override
	public boolean hasFlag(int code, int dummy) {
		return code >= 0 && code < heldSnapshot.length && heldSnapshot[code];
	}

	@Override
	public boolean isActive(int code) {
		return hasFlag(code, 0);
	}

	@Override
	public boolean isPressed(int code) {
		return hasFlag(code, 0);
	}

	@Override
	public boolean isHeld(int code) {
		return hasFlag(code, 0);
	}

	@Override
	public DisplayState getSurface(byte dummy) {
		return nextEvent();
	}

	@Override
	public DisplayState createSurface() {
		return nextEvent();
	}

	@Override
	public void setMode(int dummy) {
		swap();
	}

	@Override
	public void begin() {
		swap();
	}

	@Override
	public void poll() {
		swap();
	}

	@Override
	public void reset() {
		detach();
	}

	@Override
	public void clearAll() {
		detach();
	}

	@Override
	public void flush() {
		detach();
	}

	@Override
	public void end() {
		detach();
	}

	@Override
	public void setCursor(int dummy) {
		detach();
	}

	/**
	 * Answers the oldest reflection check that ReflectionLoader queued in Network.cache: its id,
	 * then per entry a status byte (the loader's negative failure code, 0 when it ran, or a
	 * negative code for what it threw) and, when it ran, the result: the int value or the
	 * modifiers of the field, or the method's modifiers, or the method's return value (a type byte,
	 * 0 for null, 1 a number as a long, 2 a string, 4 any other object).
	 */
	public static void writeInputEvents(ByteStream buffer, byte dummy) {
		ReflectionCache check = (ReflectionCache) Network.cache.pollFirstNode((byte) 45);
		if (check == null) {
			return;
		}
		buffer.putInt(check.count * -496451917, (byte) 0);
		for (int index = 0; index < check.cursor * -1612048271; index++) {
			if (check.offsets[index] != 0) {
				buffer.putByte(check.offsets[index], 0);
				continue;
			}
			try {
				int kind = check.ids[index];
				if (kind == 0) {
					Field field = check.fields[index];
					int value = field.getInt(null);
					buffer.putByte(0, 0);
					buffer.putInt(value, (byte) 0);
				} else if (kind == 1) {
					Field field = check.fields[index];
					field.setInt(null, check.indices[index]);
					buffer.putByte(0, 0);
				} else if (kind == 2) {
					Field field = check.fields[index];
					buffer.putByte(0, 0);
					buffer.putInt(field.getModifiers(), (byte) 0);
				} else if (kind == 3) {
					Method method = check.methods[index];
					byte[][] blobs = check.byteTables[index];
					Object[] args = new Object[blobs.length];
					for (int arg = 0; arg < blobs.length; arg++) {
						ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blobs[arg]));
						args[arg] = in.readObject();
					}
					Object result = method.invoke(null, args);
					if (result == null) {
						buffer.putByte(0, 0);
					} else if (result instanceof Number) {
						buffer.putByte(1, 0);
						buffer.putLong(((Number) result).longValue());
					} else if (result instanceof String) {
						buffer.putByte(2, 0);
						buffer.putCString((String) result);
					} else {
						buffer.putByte(4, 0);
					}
				} else if (kind == 4) {
					Method method = check.methods[index];
					int modifiers = method.getModifiers();
					buffer.putByte(0, 0);
					buffer.putInt(modifiers, (byte) 0);
				}
			} catch (ClassNotFoundException e) {
				buffer.putByte(-10, 0);
			} catch (java.io.InvalidClassException e) {
				buffer.putByte(-11, 0);
			} catch (java.io.StreamCorruptedException e) {
				buffer.putByte(-12, 0);
			} catch (java.io.OptionalDataException e) {
				buffer.putByte(-13, 0);
			} catch (IllegalAccessException e) {
				buffer.putByte(-14, 0);
			} catch (IllegalArgumentException e) {
				buffer.putByte(-15, 0);
			} catch (java.lang.reflect.InvocationTargetException e) {
				buffer.putByte(-16, 0);
			} catch (SecurityException e) {
				buffer.putByte(-17, 0);
			} catch (java.io.IOException e) {
				buffer.putByte(-18, 0);
			} catch (NullPointerException e) {
				buffer.putByte(-19, 0);
			} catch (Exception e) {
				buffer.putByte(-20, 0);
			} catch (Throwable t) {
				buffer.putByte(-21, 0);
			}
		}
		check.unlink();
	}
}
