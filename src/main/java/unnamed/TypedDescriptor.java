/*
 * Base for descriptors built from a VersionFlags. The constructor copies its type, label, text,
 * group value and group type. Subclasses supply the abstract queries. Several accessors return the
 * same two type fields, and the width getters only work when type is ObjectType2.MAIN. The label
 * methods and toString all produce "type description", followed by " : note" when a note is
 * present.
 */
package unnamed;

public abstract class TypedDescriptor extends Dispatcher3 {

	String description;
	int width;
	String note;
	ObjectType2 type;
	ObjectType2 altType;

	public abstract int measureLevel(int dummy);

	String describe(byte dummy) {
		try {
			return description;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "als.b("
					+ ')');
		}
	}

	public abstract boolean isVisible(int dummy);

	public abstract int indexOfSlot(int dummy);

	TypedDescriptor(VersionFlags enumBase) {
		try {
			type = enumBase.type;
			description = enumBase.label;
			note = enumBase.text;
			// Width is stored times this constant, and every width getter multiplies it by
			// -485855065 before returning it.
			width = -1799240009 * enumBase.groupValue;
			altType = enumBase.groupType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "als.<init>("
					+ ')');
		}
	}

	public ObjectType2 getType(int dummy) {
		try {
			return type;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "als.g("
					+ ')');
		}
	}

	public ObjectType2 getAltType() {
		return altType;
	}

	public int getWidthChecked(int dummy) {
		try {
			// For any type other than MAIN this throws BindingArgumentException with the
			// lowercased type name, which the catch wraps.
			if (ObjectType2.MAIN != type)
				throw new BindingArgumentException(this, type.toString()
						.toLowerCase());
			return width * -485855065;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "als.v("
					+ ')');
		}
	}

	public abstract boolean isLocked(int dummy);

	public abstract int rankOf(int dummy);

	public String formatLabel() {
		// A null type throws NullPointerException here, and only toString wraps it through
		// ErrorWrapper.
		String output = type.toString() + " " + description;
		// A null or empty note is left out, so description "x" with note "" gives "<type> x",
		// while note "n" gives "<type> x : n".
		if (null != note && !"".equals(note))
			output += " : " + note;
		return output;
	}

	public abstract boolean isHidden(int dummy);

	public abstract boolean isActive(int dummy);

	String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		try {
			String output = type.toString() + " " + description;
			if (null != note && !"".equals(note))
				output += " : " + note;
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"als.toString(" + ')');
		}
	}

	public String formatFullLabel() {
		String output = type.toString() + " " + description;
		if (null != note && !"".equals(note))
			output += " : " + note;
		return output;
	}

	public ObjectType2 getAltTypeAt(int dummy) {
		try {
			return altType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "als.o("
					+ ')');
		}
	}

	public abstract int countHits(int dummy);

	public ObjectType2 getBaseType() {
		return type;
	}

	public ObjectType2 getMainType() {
		return type;
	}

	public ObjectType2 getExtraType() {
		return altType;
	}

	public int getWidth() {
		if (ObjectType2.MAIN != type)
			throw new BindingArgumentException(this, type.toString().toLowerCase());
		return width * -485855065;
	}

	public int getWidthUnchecked() {
		// Despite its name, this also throws for any type other than MAIN.
		if (ObjectType2.MAIN != type)
			throw new BindingArgumentException(this, type.toString().toLowerCase());
		return width * -485855065;
	}
}
