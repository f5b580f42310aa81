/*
 * Defines a closed set of 23 slot constants, each built from two ints stored scaled by one
 * multiplier and read back through getId with another. The static predicates group ints into
 * ranges bounded by the getId values of chosen endpoint constants, so their results depend on
 * those values and not on declaration order. Alongside these sit script handlers that forward the
 * interpreter state to other classes. addFriend checks a name against the client's two name lists
 * and the local player before queueing an outgoing packet.
 */
package unnamed;

public class ConfigSlot implements Indexable {
   public static final ConfigSlot TYPE_A;
   static final ConfigSlot TYPE_B;
   public static final ConfigSlot TYPE_C;
   public static final ConfigSlot TYPE_D;
   static final ConfigSlot TYPE_E;
   public static final ConfigSlot TYPE_F;
   static final ConfigSlot TYPE_G;
   public static final ConfigSlot TYPE_H;
   public static final ConfigSlot TYPE_I;
   public static final ConfigSlot TYPE_J;
   public static final ConfigSlot TYPE_K;
   static final ConfigSlot TYPE_L;
   static final ConfigSlot TYPE_M;
   static final ConfigSlot TYPE_N;
   static final ConfigSlot TYPE_O;
   static final ConfigSlot TYPE_P;
   public static final ConfigSlot TYPE_Q;
   static final ConfigSlot TYPE_R;
   public static final ConfigSlot TYPE_S;
   public static final ConfigSlot TYPE_T;
   public static final ConfigSlot TYPE_U;
   public static final ConfigSlot TYPE_V;
   /**
    * Holds the first constructor argument times 1711302945. Every shown reader multiplies it by
    * 2028886753 before use, so compare through getId or the range helpers rather than the raw
    * field.
    */
   public final int value;
   public static final ConfigSlot TYPE_NONE;
   /**
    * Holds the second constructor argument times 1044738813. Across the constants that argument
    * runs from 0 to 3, and only TYPE_Q passes 3.
    */
   public final int id;

   static {
      // Construction order differs from both field order and values() order. TYPE_V is built
      // fifth, yet its first argument 9 falls between TYPE_D's 3 and TYPE_A's 4.
      TYPE_NONE = new ConfigSlot(0, 0);
      TYPE_F = new ConfigSlot(1, 0);
      TYPE_C = new ConfigSlot(2, 0);
      TYPE_D = new ConfigSlot(3, 0);
      TYPE_V = new ConfigSlot(9, 2);
      TYPE_A = new ConfigSlot(4, 1);
      TYPE_U = new ConfigSlot(5, 1);
      TYPE_H = new ConfigSlot(6, 1);
      TYPE_I = new ConfigSlot(7, 1);
      TYPE_J = new ConfigSlot(8, 1);
      TYPE_G = new ConfigSlot(12, 2);
      TYPE_K = new ConfigSlot(13, 2);
      TYPE_E = new ConfigSlot(14, 2);
      TYPE_N = new ConfigSlot(15, 2);
      TYPE_M = new ConfigSlot(16, 2);
      TYPE_B = new ConfigSlot(17, 2);
      TYPE_O = new ConfigSlot(18, 2);
      TYPE_P = new ConfigSlot(19, 2);
      TYPE_L = new ConfigSlot(20, 2);
      TYPE_R = new ConfigSlot(21, 2);
      TYPE_S = new ConfigSlot(10, 2);
      TYPE_T = new ConfigSlot(11, 2);
      TYPE_Q = new ConfigSlot(22, 3);
   }

   /**
    * Each call builds a fresh array of all 23 constants in a fixed order that matches neither
    * construction nor argument order, so a caller can modify it without affecting anyone else.
    */
   public static ConfigSlot[] values() {
      return new ConfigSlot[]{TYPE_I, TYPE_NONE, TYPE_L, TYPE_O, TYPE_E, TYPE_B, TYPE_F, TYPE_T, TYPE_M, TYPE_V, TYPE_N, TYPE_U, TYPE_K, TYPE_C, TYPE_R, TYPE_P, TYPE_J, TYPE_Q, TYPE_H, TYPE_G, TYPE_D, TYPE_A, TYPE_S};
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         // Ignores its argument and returns the same number as getId.
         return this.value * 2028886753;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.b(").append(')').toString());
      }
   }

   ConfigSlot(int value, int id) {
      try {
         this.value = 1711302945 * value;
         this.id = id * 1044738813;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.<init>(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return this.value * 2028886753;
   }

   public static boolean isInUpperRange(int value) {
      // True when the argument lies inclusively between the getId values of TYPE_O and TYPE_R.
      // isUpperRangeValue, isUpperRangeType and isUpperRangeSlot run the identical test.
      return value >= 2028886753 * TYPE_O.value && value <= TYPE_R.value * 2028886753;
   }

   public static ConfigSlot[] valuesCopy() {
      return new ConfigSlot[]{TYPE_I, TYPE_NONE, TYPE_L, TYPE_O, TYPE_E, TYPE_B, TYPE_F, TYPE_T, TYPE_M, TYPE_V, TYPE_N, TYPE_U, TYPE_K, TYPE_C, TYPE_R, TYPE_P, TYPE_J, TYPE_Q, TYPE_H, TYPE_G, TYPE_D, TYPE_A, TYPE_S};
   }

   static boolean isInGroupOne(int value) {
      // An inclusive test between the getId values of TYPE_A and TYPE_J; isGroupOneValue repeats
      // it exactly.
      return value >= 2028886753 * TYPE_A.value && value <= 2028886753 * TYPE_J.value;
   }

   public static boolean isInBaseRange(int value) {
      // True inside TYPE_NONE through TYPE_D inclusive, or on TYPE_V's value alone. && binds
      // tighter than ||, so the TYPE_V test stands apart from the range. isBaseRangeValue repeats
      // it.
      return value >= TYPE_NONE.value * 2028886753 && value <= 2028886753 * TYPE_D.value || value == TYPE_V.value * 2028886753;
   }

   static boolean isGroupOneValue(int value) {
      return value >= 2028886753 * TYPE_A.value && value <= 2028886753 * TYPE_J.value;
   }

   public static boolean isInMiddleRange(int value) {
      return value >= 2028886753 * TYPE_G.value && value <= 2028886753 * TYPE_B.value;
   }

   public static boolean isUpperRangeValue(int value) {
      return value >= 2028886753 * TYPE_O.value && value <= TYPE_R.value * 2028886753;
   }

   public static boolean isUpperRangeType(int value) {
      return value >= 2028886753 * TYPE_O.value && value <= TYPE_R.value * 2028886753;
   }

   public static boolean isUpperRangeSlot(int value) {
      return value >= 2028886753 * TYPE_O.value && value <= TYPE_R.value * 2028886753;
   }

   public static boolean isBaseRangeValue(int value) {
      return value >= TYPE_NONE.value * 2028886753 && value <= 2028886753 * TYPE_D.value || value == TYPE_V.value * 2028886753;
   }

   static final void runFrameDialog(ScriptState3 state, int unused) {
      try {
         // Takes the primary cursor when usePrimary is set and the secondary otherwise. It hands
         // that cursor's node and table, together with the whole state, to readStackIntoState.
         NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
         ScriptCommandHandler.readStackIntoState(cursor.node, cursor.table, state, 1895814534);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.di(").append(')').toString());
      }
   }

   static final void runFrameCancel(ScriptState3 state, byte unused) {
      try {
         // Uses the same cursor choice as runFrameDialog but delegates to Dispatcher.setLoopCount.
         NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
         Dispatcher.setLoopCount(cursor.node, cursor.table, state, (byte)97);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.cv(").append(')').toString());
      }
   }

   static final void resetAlphaDialog(ScriptState3 state, int unused) {
      try {
         // The state argument is not read; the call only resets login state through ToggleState2.
         ToggleState2.resetLoginState((byte)-122);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.ald(").append(')').toString());
      }
   }

   public static final void addFriend(String name, boolean flag, int unused) {
      try {
         boolean member = client.replyChatFlag;
         // The cap is 400 entries when client.replyChatFlag is set and 100 otherwise. At or above
         // the cap a list-full message is sent, and the same flag picks its text.
         int limit = member ? 400 : 100;
         // A null name returns at once with no message.
         if (null != name) {
            if (client.ignoreCount * -221079683 >= limit) {
               AccessState.sendMessage(4, client.replyChatFlag ? StringTable.friendListFullMembers.get(TypeKind.sharedPool, 1712640906) : StringTable.friendListFull.get(TypeKind.sharedPool, 1697637232), (byte)96);
            } else {
               // Names are compared in cleaned form. A name that cleans to null is dropped
               // silently.
               String cleanName = ClientOps2.cleanString(name, ModelLoader.archiveIndex, 1387177582);
               if (cleanName == null) {
                  return;
               }

               int index;
               // Walks the first ignoreCount entries of client.ignoreList, matching the cleaned
               // name against each entry's title and, when present, its subtitle. A match reports
               // the name as already listed and stops.
               for (index = 0; index < -221079683 * client.ignoreCount; ++index) {
                  ScriptOps6 friend = client.ignoreList[index];
                  String friendName = ClientOps2.cleanString(friend.title, ModelLoader.archiveIndex, 1371654009);
                  if (null != friendName && friendName.equals(cleanName)) {
                     AccessState.sendMessage(4, name + StringTable.alreadyOnFriendList.get(TypeKind.sharedPool, 1587344591), (byte)116);
                     return;
                  }

                  if (friend.subtitle != null) {
                     String previousName = ClientOps2.cleanString(friend.subtitle, ModelLoader.archiveIndex, 10966101);
                     if (null != previousName && previousName.equals(cleanName)) {
                        AccessState.sendMessage(4, name + StringTable.alreadyOnFriendList.get(TypeKind.sharedPool, 1514073226), (byte)66);
                        return;
                     }
                  }
               }

               // Next walks friendCount entries of client.friends, checking name and previousName.
               // A match sends the name wrapped in the ignoreListPrefix and ignoreListSuffix
               // strings.
               for (index = 0; index < client.friendCount * 1610564335; ++index) {
                  FriendEntry ignored = client.friends[index];
                  String ignoredName = ClientOps2.cleanString(ignored.name, ModelLoader.archiveIndex, 1120132455);
                  if (null != ignoredName && ignoredName.equals(cleanName)) {
                     AccessState.sendMessage(4, StringTable.ignoreListPrefix.get(TypeKind.sharedPool, 2059290680) + name + StringTable.ignoreListSuffix.get(TypeKind.sharedPool, 2020011774), (byte)125);
                     return;
                  }

                  if (ignored.previousName != null) {
                     ignoredName = ClientOps2.cleanString(ignored.previousName, ModelLoader.archiveIndex, 1065915621);
                     if (null != ignoredName && ignoredName.equals(cleanName)) {
                        AccessState.sendMessage(4, StringTable.ignoreListPrefix.get(TypeKind.sharedPool, 1767325906) + name + StringTable.ignoreListSuffix.get(TypeKind.sharedPool, 1641397335), (byte)18);
                        return;
                     }
                  }
               }

               // The self check runs only after both list scans pass, comparing against the local
               // player's cleaned baseName.
               if (ClientOps2.cleanString(ClientState.localPlayer.baseName, ModelLoader.archiveIndex, -694013271).equals(cleanName)) {
                  AccessState.sendMessage(4, StringTable.cannotAddSelf.get(TypeKind.sharedPool, 1597274496), (byte)7);
               } else {
                  Session session = Sessions.getActiveTab((byte)2);
                  OutgoingPacket packet = PacketFactory.createSession(DataType.ADD_FRIEND, session.output, (byte)24);
                  // The leading byte is a size: the name's length with terminator, as
                  // sizeWithTerminator reports, plus one for the 0 or 1 flag byte written after
                  // the name.
                  packet.buffer.putByte(Flags2.sizeWithTerminator(name, -690821017) + 1, 773689975);
                  packet.buffer.putJstr4(name, 1507817817);
                  packet.buffer.putByte(flag ? 1 : 0, 1436572851);
                  session.enqueue(packet, -1374436243);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sp.lf(").append(')').toString());
      }
   }
}
