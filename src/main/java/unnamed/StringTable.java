package unnamed;

/**
 * One piece of text the client shows, with a translation per language. The static fields are the
 * texts that callers name; each is read with the language in use (TypeKind.sharedPool, or the
 * language a loader was made with). A language without its own text shows the English one
 * (language id 0). The texts themselves are the product's own and not in this code: each holds
 * its name as a placeholder.
 */
public class StringTable {
   public static final StringTable actionText = new StringTable("actionText");
   public static final StringTable optionText = new StringTable("optionText");
   public static final StringTable altOptionText = new StringTable("altOptionText");
   public static final StringTable defaultName = new StringTable("defaultName");
   // Adding a friend (AreaEffectAction.addFriend).
   public static final StringTable listFullMessage = new StringTable("listFullMessage");
   public static final StringTable listFullMembersMessage = new StringTable("listFullMembersMessage");
   public static final StringTable alreadyListedSuffix = new StringTable("alreadyListedSuffix");
   public static final StringTable inOtherListPrefix = new StringTable("inOtherListPrefix");
   public static final StringTable inOtherListSuffix = new StringTable("inOtherListSuffix");
   public static final StringTable selfNameMessage = new StringTable("selfNameMessage");
   // Adding a name to the ignore list (ConfigSlot.addFriend checks the ignore count).
   public static final StringTable friendListFull = new StringTable("friendListFull");
   public static final StringTable friendListFullMembers = new StringTable("friendListFullMembers");
   public static final StringTable alreadyOnFriendList = new StringTable("alreadyOnFriendList");
   public static final StringTable ignoreListPrefix = new StringTable("ignoreListPrefix");
   public static final StringTable ignoreListSuffix = new StringTable("ignoreListSuffix");
   public static final StringTable cannotAddSelf = new StringTable("cannotAddSelf");
   public static final StringTable notFoundMessage = new StringTable("notFoundMessage");
   // Menu texts.
   public static final StringTable selectionArrow = new StringTable("selectionArrow");
   public static final StringTable moreOptions = new StringTable("moreOptions");
   public static final StringTable strings = new StringTable("strings");
   public static final StringTable defaultTable = new StringTable("defaultTable");
   public static final StringTable debugOption = new StringTable("debugOption");
   public static final StringTable table = new StringTable("table");
   public static final StringTable fallbackLabel = new StringTable("fallbackLabel");
   public static final StringTable levelLabel = new StringTable("levelLabel");
   public static final StringTable levelLabelAlt = new StringTable("levelLabelAlt");
   public static final StringTable altLevelLabel = new StringTable("altLevelLabel");
   public static final StringTable labelGuest = new StringTable("labelGuest");
   public static final StringTable labelMember = new StringTable("labelMember");
   public static final StringTable labelFull = new StringTable("labelFull");
   public static final StringTable labelName = new StringTable("labelName");
   public static final StringTable priorityAction = new StringTable("priorityAction");
   public static final StringTable secondaryPriorityAction = new StringTable("secondaryPriorityAction");
   public static final StringTable levelCheckedOption = new StringTable("levelCheckedOption");
   public static final StringTable levelCheckedOptionAlt = new StringTable("levelCheckedOptionAlt");
   public static final StringTable labelPriorityOption = new StringTable("labelPriorityOption");
   public static final StringTable separator = new StringTable("separator");
   public static final StringTable language = new StringTable("language");
   public static final StringTable loadingMessage = new StringTable("loadingMessage");
   public static final StringTable instance = new StringTable("instance");

   /** The text per language id; a null or missing slot falls back to slot 0. */
   final String[] texts;

   StringTable(String... texts) {
      this.texts = texts;
   }

   /** The text in the given language. */
   public String get(ClientConfig3 language, int dummy) {
      int id = language == null ? 0 : language.getId();
      if (id >= 0 && id < this.texts.length && this.texts[id] != null) {
         return this.texts[id];
      }
      return this.texts[0];
   }

   public String getText(ClientConfig3 language, int dummy) {
      return this.get(language, dummy);
   }

   public String resolve(ClientConfig3 language, int dummy) {
      return this.get(language, dummy);
   }

   public String lookup(ClientConfig3 language, int dummy) {
      return this.get(language, dummy);
   }

   public String format(ClientConfig3 language, int dummy) {
      return this.get(language, dummy);
   }

   public String getString(ClientConfig3 language, int dummy) {
      return this.get(language, dummy);
   }
}
