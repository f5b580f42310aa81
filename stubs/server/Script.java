package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in update server's data set (not the maker's code): a client script as the
 * client's ScriptDecoder reads one from archive 12 (group = script id, file 0). The file is the
 * script's name (a string), then its instructions, each an op (a short: the op's number, its index
 * in CacheIndex2.getAllTypes) and the op's operand: an int for the ops whose IdConstant flag is set
 * (WIDE), one byte for the others, a typed constant for PUSH_CONSTANT (a ValueType code byte: 0 int,
 * 1 long, 2 string; then the value), a var (a ViewMode byte, a short id and a byte) for PUSH_VAR and
 * POP_VAR, a varbit (a short id and a byte) for PUSH_VARBIT and POP_VARBIT. Then the trailer: the
 * instruction count, the int, string and long local counts, three shorts that the client keeps
 * (switch count, param count, flags), the switch table count (0 here) and, last, the length of the
 * part of the trailer that follows the six shorts. A jump's operand is relative to the next
 * instruction. The client runs a script until RETURN at depth 0 (WorldSync.runScriptLoop); a
 * listener's arguments (Actor's listeners: the script id, then ints and strings) fill the first
 * locals (FileLoader2.buildEventArgs).
 */
final class Script {

	/** Op numbers (dr.dispatch's cases) and what each does, from its handler. */
	static final int PUSH_INT = 781;
	/** Pushes the typed constant of its operand (push(String)). */
	static final int PUSH_CONSTANT = 247;
	static final int GOTO = 914;
	/** Pops b, then a, and jumps when a != b (IF_EQ a == b, IF_LT a < b, IF_GT a > b, IF_LE, IF_GE). */
	static final int IF_NE = 335;
	static final int IF_EQ = 804;
	static final int IF_LT = 982;
	static final int IF_GT = 1082;
	static final int IF_LE = 724;
	static final int IF_GE = 867;
	static final int PUSH_INT_LOCAL = 741;
	static final int POP_INT_LOCAL = 326;
	static final int PUSH_STRING_LOCAL = 1;
	static final int POP_STRING_LOCAL = 889;
	/** Pops n strings and pushes them joined (SystemInfo.concatStrings); n is the operand. */
	static final int JOIN = 40;
	static final int RETURN = 465;
	static final int PUSH_VAR = 368;
	static final int POP_VAR = 305;
	static final int PUSH_VARBIT = 347;
	static final int POP_VARBIT = 172;
	/** Pop b, then a; push a + b (ADD) or a - b (SUB). */
	static final int ADD = 376;
	static final int SUB = 865;
	/** Pops a component id (interface << 16 | component) and a string; sets the component's text. */
	static final int SET_TEXT = 73;
	/** Pops a component id; pushes the component's text. */
	static final int GET_TEXT = 252;
	/** Pops a string and a char code; pushes the string with the char appended. */
	static final int APPEND_CHAR = 1092;
	/** Pops a string; pushes its length. */
	static final int LENGTH = 963;
	/** Pops a string, then end and start; pushes string.substring(start, end). */
	static final int SUBSTRING = 109;
	static final int INT_TO_STRING = 463;
	/** Pops the password and the name (pushed first); starts the login (SceneLocEffect.setLoginCredentials). */
	static final int LOGIN = 817;
	/** In the lobby, starts the world login (ArchiveIndex2.validateVersion: game state 6). */
	static final int ENTER_WORLD = 314;
	/** Pushes the world login's status code (LoginManager.statusCode). */
	static final int LOGIN_STATUS = 320;
	/** Pushes the lobby login's status code (LoginManager.subState): the login that LOGIN starts. */
	static final int LOBBY_LOGIN_STATUS = 844;

	/** The ops whose operand is an int (IdConstant's flag); the others take one byte. */
	static final int[] WIDE = {PUSH_INT, GOTO, IF_NE, IF_EQ, IF_LT, IF_GT, IF_LE, IF_GE, PUSH_INT_LOCAL, POP_INT_LOCAL,
			PUSH_STRING_LOCAL, POP_STRING_LOCAL, JOIN};

	final String name;
	final int intLocals;
	final int stringLocals;
	final List<Object[]> code = new ArrayList<>();
	final Map<String, Integer> labels = new HashMap<>();

	Script(String name, int intLocals, int stringLocals) {
		this.name = name;
		this.intLocals = intLocals;
		this.stringLocals = stringLocals;
	}

	Script op(int op) {
		return op(op, 0);
	}

	Script op(int op, int operand) {
		code.add(new Object[] {op, operand});
		return this;
	}

	Script push(int value) {
		return op(PUSH_INT, value);
	}

	Script push(String value) {
		code.add(new Object[] {PUSH_CONSTANT, value});
		return this;
	}

	/** A jump op (GOTO, IF_*) to a label. */
	Script jump(int op, String label) {
		code.add(new Object[] {op, label});
		return this;
	}

	Script label(String label) {
		labels.put(label, code.size());
		return this;
	}

	/** A var op of the player's vars (ViewMode.DEFAULT, the domain that SlotAccessor serves). */
	Script var(int op, int id) {
		code.add(new Object[] {op, id, "var"});
		return this;
	}

	Script varbit(int op, int id) {
		code.add(new Object[] {op, id, "varbit"});
		return this;
	}

	static boolean wide(int op) {
		for (int w : WIDE) {
			if (w == op) {
				return true;
			}
		}
		return false;
	}

	byte[] toBytes() {
		Out out = new Out().str(name);
		for (int n = 0; n < code.size(); n++) {
			Object[] ins = code.get(n);
			int op = (Integer) ins[0];
			out.s(op);
			if (op == PUSH_CONSTANT) {
				out.b(2).str((String) ins[1]);
			} else if (ins.length == 3) {
				if (ins[2].equals("var")) {
					out.b(0);
				}
				out.s((Integer) ins[1]).b(0);
			} else {
				int operand = ins[1] instanceof String ? labels.get(ins[1]) - (n + 1) : (Integer) ins[1];
				if (wide(op)) {
					out.i(operand);
				} else {
					out.b(operand);
				}
			}
		}
		out.i(code.size()).s(intLocals).s(stringLocals).s(0).s(0).s(0).s(0).b(0);
		return out.s(1).toBytes();
	}
}
