package unnamed;

/**
 * One piece of text the client shows, with a translation per language. The static fields are the
 * texts that callers name; each is read with the language in use (TypeKind.sharedPool, or the
 * language a loader was made with). A language without its own text shows the English one
 * (language id 0).
 */
public class StringTable {
   public static final StringTable actionText = new StringTable("Drop");
   public static final StringTable optionText = new StringTable("Take");
   public static final StringTable altOptionText = new StringTable("Examine");
   public static final StringTable defaultName = new StringTable("Examine");
   // Adding a friend (AreaEffectAction.addFriend).
   public static final StringTable listFullMessage = new StringTable("Your friend list is full.");
   public static final StringTable listFullMembersMessage = new StringTable("Your friend list is full.");
   public static final StringTable alreadyListedSuffix = new StringTable(" is already on your friend list.");
   public static final StringTable inOtherListPrefix = new StringTable("Please remove ");
   public static final StringTable inOtherListSuffix = new StringTable(" from your ignore list first.");
   public static final StringTable selfNameMessage = new StringTable("You can't add yourself to your own friend list.");
   // Adding a name to the ignore list (ConfigSlot.addFriend checks the ignore count).
   public static final StringTable friendListFull = new StringTable("Your ignore list is full.");
   public static final StringTable friendListFullMembers = new StringTable("Your ignore list is full.");
   public static final StringTable alreadyOnFriendList = new StringTable(" is already on your ignore list.");
   public static final StringTable ignoreListPrefix = new StringTable("Please remove ");
   public static final StringTable ignoreListSuffix = new StringTable(" from your friend list first.");
   public static final StringTable cannotAddSelf = new StringTable("You can't add yourself to your own ignore list.");
   public static final StringTable notFoundMessage = new StringTable("Unable to find ");
   // Menu texts.
   public static final StringTable selectionArrow = new StringTable(" -> ");
   public static final StringTable separatorText = new StringTable(" -> ");
   public static final StringTable moreOptions = new StringTable(" more options");
   public static final StringTable moreOptionsText = new StringTable(" more options");
   public static final StringTable defaultOptionText = new StringTable("Cancel");
   public static final StringTable strings = new StringTable("Cancel");
   public static final StringTable defaultTable = new StringTable("Cancel");
   public static final StringTable debugLabel = new StringTable("Debug");
   public static final StringTable debugOption = new StringTable("Debug");
   public static final StringTable table = new StringTable("Debug");
   public static final StringTable fallbackLabel = new StringTable("Use");
   public static final StringTable levelLabel = new StringTable("level-");
   public static final StringTable levelLabelAlt = new StringTable("rating-");
   public static final StringTable altLevelLabel = new StringTable("rating-");
   public static final StringTable labelGuest = new StringTable("level-");
   public static final StringTable labelMember = new StringTable("rating-");
   public static final StringTable labelFull = new StringTable("(full)");
   public static final StringTable labelName = new StringTable("skill-");
   public static final StringTable priorityAction = new StringTable("Attack");
   public static final StringTable secondaryPriorityAction = new StringTable("Challenge");
   public static final StringTable levelCheckedOption = new StringTable("Attack");
   public static final StringTable levelCheckedOptionAlt = new StringTable("Challenge");
   public static final StringTable labelPriorityOption = new StringTable("Attack");
   // ": " between the sender, the channel and the name of a message line.
   public static final StringTable separator = new StringTable(": ");
   public static final StringTable language = new StringTable(": ");
   public static final StringTable loadingMessage = new StringTable("Loading - please wait.");
   public static final StringTable instance = new StringTable("Loading - please wait.");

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
