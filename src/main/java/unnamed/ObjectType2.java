/*
 * Defines a fixed set of shared type instances, each built from a small integer id, plus named
 * aliases that point at some of them and a method that returns them in a set order. Two static
 * helpers sit alongside. loadSprite fetches a model from a cache, or builds and caches it, and
 * returns a transformed result of copyWithFlags. renderAllNpcs hands each cached NPC listed in
 * client.npcIndexes to the region renderer. The type instances are created once during class
 * initialization and the aliases reuse them, so identity comparison matches an alias against its
 * TYPE_ constant.
 */
package unnamed;

public class ObjectType2 {
    /**
     * Each id from 0 to 124 is declared once. Declaration order is unrelated both to id order and
     * to the order allTypes returns.
     */
    public static final ObjectType2 TYPE_81 = new ObjectType2(81);
    static final ObjectType2 TYPE_90 = new ObjectType2(90);
    public static final ObjectType2 TYPE_112 = new ObjectType2(112);
    static final ObjectType2 TYPE_23 = new ObjectType2(23);
    public static final ObjectType2 TYPE_31 = new ObjectType2(31);
    static final ObjectType2 TYPE_34 = new ObjectType2(34);
    static final ObjectType2 TYPE_85 = new ObjectType2(85);
    static final ObjectType2 TYPE_55 = new ObjectType2(55);
    static final ObjectType2 TYPE_52 = new ObjectType2(52);
    static final ObjectType2 TYPE_3 = new ObjectType2(3);
    static final ObjectType2 TYPE_101 = new ObjectType2(101);
    static final ObjectType2 TYPE_0 = new ObjectType2(0);
    static final ObjectType2 TYPE_106 = new ObjectType2(106);
    static final ObjectType2 TYPE_40 = new ObjectType2(40);
    static final ObjectType2 TYPE_33 = new ObjectType2(33);
    static final ObjectType2 TYPE_74 = new ObjectType2(74);
    static final ObjectType2 TYPE_77 = new ObjectType2(77);
    static final ObjectType2 TYPE_60 = new ObjectType2(60);
    static final ObjectType2 TYPE_87 = new ObjectType2(87);
    static final ObjectType2 TYPE_57 = new ObjectType2(57);
    static final ObjectType2 TYPE_124 = new ObjectType2(124);
    static final ObjectType2 TYPE_102 = new ObjectType2(102);
    static final ObjectType2 TYPE_86 = new ObjectType2(86);
    static final ObjectType2 TYPE_38 = new ObjectType2(38);
    static final ObjectType2 TYPE_13 = new ObjectType2(13);
    public static final ObjectType2 TYPE_2 = new ObjectType2(2);
    static final ObjectType2 TYPE_43 = new ObjectType2(43);
    public static final ObjectType2 TYPE_37 = new ObjectType2(37);
    static final ObjectType2 TYPE_62 = new ObjectType2(62);
    static final ObjectType2 TYPE_75 = new ObjectType2(75);
    static final ObjectType2 TYPE_16 = new ObjectType2(16);
    static final ObjectType2 TYPE_93 = new ObjectType2(93);
    static final ObjectType2 TYPE_14 = new ObjectType2(14);
    static final ObjectType2 TYPE_122 = new ObjectType2(122);
    static final ObjectType2 TYPE_111 = new ObjectType2(111);
    static final ObjectType2 TYPE_29 = new ObjectType2(29);
    static final ObjectType2 TYPE_11 = new ObjectType2(11);
    static final ObjectType2 TYPE_25 = new ObjectType2(25);
    static final ObjectType2 TYPE_46 = new ObjectType2(46);
    static final ObjectType2 TYPE_120 = new ObjectType2(120);
    static final ObjectType2 TYPE_78 = new ObjectType2(78);
    public static final ObjectType2 TYPE_1 = new ObjectType2(1);
    static final ObjectType2 TYPE_96 = new ObjectType2(96);
    public static final ObjectType2 TYPE_104 = new ObjectType2(104);
    static final ObjectType2 TYPE_42 = new ObjectType2(42);
    static final ObjectType2 TYPE_32 = new ObjectType2(32);
    static final ObjectType2 TYPE_35 = new ObjectType2(35);
    static final ObjectType2 TYPE_4 = new ObjectType2(4);
    static final ObjectType2 TYPE_21 = new ObjectType2(21);
    static final ObjectType2 TYPE_20 = new ObjectType2(20);
    static final ObjectType2 TYPE_109 = new ObjectType2(109);
    static final ObjectType2 TYPE_53 = new ObjectType2(53);
    static final ObjectType2 TYPE_68 = new ObjectType2(68);
    static final ObjectType2 TYPE_27 = new ObjectType2(27);
    static final ObjectType2 TYPE_65 = new ObjectType2(65);
    static final ObjectType2 TYPE_73 = new ObjectType2(73);
    static final ObjectType2 TYPE_66 = new ObjectType2(66);
    static final ObjectType2 TYPE_50 = new ObjectType2(50);
    static final ObjectType2 TYPE_117 = new ObjectType2(117);
    public static final ObjectType2 TYPE_8 = new ObjectType2(8);
    static final ObjectType2 TYPE_9 = new ObjectType2(9);
    static final ObjectType2 TYPE_80 = new ObjectType2(80);
    static final ObjectType2 TYPE_26 = new ObjectType2(26);
    static final ObjectType2 TYPE_47 = new ObjectType2(47);
    static final ObjectType2 TYPE_97 = new ObjectType2(97);
    static final ObjectType2 TYPE_83 = new ObjectType2(83);
    static final ObjectType2 TYPE_49 = new ObjectType2(49);
    static final ObjectType2 TYPE_61 = new ObjectType2(61);
    static final ObjectType2 TYPE_64 = new ObjectType2(64);
    static final ObjectType2 TYPE_107 = new ObjectType2(107);
    static final ObjectType2 TYPE_79 = new ObjectType2(79);
    static final ObjectType2 TYPE_110 = new ObjectType2(110);
    static final ObjectType2 TYPE_116 = new ObjectType2(116);
    static final ObjectType2 TYPE_67 = new ObjectType2(67);
    static final ObjectType2 TYPE_15 = new ObjectType2(15);
    static final ObjectType2 TYPE_10 = new ObjectType2(10);
    static final ObjectType2 TYPE_51 = new ObjectType2(51);
    static final ObjectType2 TYPE_39 = new ObjectType2(39);
    static final ObjectType2 TYPE_24 = new ObjectType2(24);
    static final ObjectType2 TYPE_82 = new ObjectType2(82);
    static final ObjectType2 TYPE_113 = new ObjectType2(113);
    static final ObjectType2 TYPE_99 = new ObjectType2(99);
    static final ObjectType2 TYPE_48 = new ObjectType2(48);
    static final ObjectType2 TYPE_58 = new ObjectType2(58);
    static final ObjectType2 TYPE_92 = new ObjectType2(92);
    static final ObjectType2 TYPE_121 = new ObjectType2(121);
    static final ObjectType2 TYPE_103 = new ObjectType2(103);
    static final ObjectType2 TYPE_84 = new ObjectType2(84);
    static final ObjectType2 TYPE_119 = new ObjectType2(119);
    static final ObjectType2 TYPE_44 = new ObjectType2(44);
    static final ObjectType2 TYPE_18 = new ObjectType2(18);
    static final ObjectType2 TYPE_17 = new ObjectType2(17);
    static final ObjectType2 TYPE_70 = new ObjectType2(70);
    static final ObjectType2 TYPE_71 = new ObjectType2(71);
    static final ObjectType2 TYPE_91 = new ObjectType2(91);
    static final ObjectType2 TYPE_94 = new ObjectType2(94);
    static final ObjectType2 TYPE_108 = new ObjectType2(108);
    static final ObjectType2 TYPE_5 = new ObjectType2(5);
    static final ObjectType2 TYPE_89 = new ObjectType2(89);
    static final ObjectType2 TYPE_114 = new ObjectType2(114);
    static final ObjectType2 TYPE_88 = new ObjectType2(88);
    static final ObjectType2 TYPE_12 = new ObjectType2(12);
    static final ObjectType2 TYPE_22 = new ObjectType2(22);
    static final ObjectType2 TYPE_54 = new ObjectType2(54);
    static final ObjectType2 TYPE_59 = new ObjectType2(59);
    static final ObjectType2 TYPE_95 = new ObjectType2(95);
    static final ObjectType2 TYPE_41 = new ObjectType2(41);
    static final ObjectType2 TYPE_30 = new ObjectType2(30);
    static final ObjectType2 TYPE_7 = new ObjectType2(7);
    static final ObjectType2 TYPE_105 = new ObjectType2(105);
    static final ObjectType2 TYPE_69 = new ObjectType2(69);
    static final ObjectType2 TYPE_63 = new ObjectType2(63);
    static final ObjectType2 TYPE_76 = new ObjectType2(76);
    static final ObjectType2 TYPE_28 = new ObjectType2(28);
    static final ObjectType2 TYPE_72 = new ObjectType2(72);
    static final ObjectType2 TYPE_100 = new ObjectType2(100);
    static final ObjectType2 TYPE_115 = new ObjectType2(115);
    static final ObjectType2 TYPE_19 = new ObjectType2(19);
    static final ObjectType2 TYPE_45 = new ObjectType2(45);
    static final ObjectType2 TYPE_98 = new ObjectType2(98);
    static final ObjectType2 TYPE_36 = new ObjectType2(36);
    static final ObjectType2 TYPE_123 = new ObjectType2(123);
    static final ObjectType2 TYPE_56 = new ObjectType2(56);
    static final ObjectType2 TYPE_6 = new ObjectType2(6);
    static final ObjectType2 TYPE_118 = new ObjectType2(118);
    // Shader constant types under the names their readers use, where ShaderProgram's register
    // switch decides them: 104 is the only public four-register id (MAT4 writes 16 floats), 1 the
    // only public two-register id (MAT2 writes 8 floats; ShaderProgram2.drawModel asserts
    // VEC2_ARRAY where its twin ShaderProgram.drawModel checks MAT2, both sending 8 floats), and
    // 112 the only public id the switch leaves out, because an array counts its element type. The
    // array type carries an element type and a width: VersionFlags reads them for ALT_GROUP,
    // TypedDescriptor gives the width for MAIN only and ShaderProgram reads both for FLOAT_ARRAY.
    public static final ObjectType2 MAIN = TYPE_112;
    public static final ObjectType2 ALT_GROUP = TYPE_112;
    public static final ObjectType2 FLOAT_ARRAY = TYPE_112;
    /**
     * Like every alias here, this one must stay below its TYPE_ constant. Static fields initialize
     * in declaration order, so an alias declared above its target would read null.
     */
    public static final ObjectType2 MAT2 = TYPE_1;
    public static final ObjectType2 VEC2_ARRAY = TYPE_1;
    public static final ObjectType2 MAT4 = TYPE_104;
    // The one-register ids by allTypes' order, which is laid out by size: the sixteen entries after
    // 2, 31, 8, 37 run in four groups of (unlisted, 2, 3, 4 registers), ending at MAT4 (104),
    // so 2, 31, 8, 37 are the 1-, 2-, 3- and 4-float types. 81, the last public one-register id, is
    // the second scalar type that the scalar setters (FLOAT1/FLOAT1_ALT, FLOAT/FLOAT_ALT) accept.
    public static final ObjectType2 FLOAT = TYPE_2;
    public static final ObjectType2 FLOAT1 = TYPE_2;
    public static final ObjectType2 FLOAT_ALT = TYPE_81;
    public static final ObjectType2 FLOAT1_ALT = TYPE_81;
    public static final ObjectType2 FLOAT2 = TYPE_31;
    public static final ObjectType2 VEC2 = TYPE_31;
    public static final ObjectType2 FLOAT3 = TYPE_8;
    public static final ObjectType2 VEC3 = TYPE_8;
    public static final ObjectType2 FLOAT4 = TYPE_37;
    public static final ObjectType2 VEC4 = TYPE_37;
    /**
     * Holds the constructor argument multiplied by a fixed constant with int wraparound, not the
     * id itself. For ids 1 to 124 the two differ, so a plain number such as 112 is not equal to
     * TYPE_112.id; compare against another instance's id instead.
     */
    public final int id;

    /**
     * Builds a new array on every call, so a caller may reorder or overwrite it without affecting
     * other callers. The size grouping described above depends on this order, so inserting or
     * moving an entry shifts those groups.
     */
    static ObjectType2[] allTypes() {
        return new ObjectType2[]{ TYPE_92, TYPE_90, TYPE_112, TYPE_23, TYPE_86, TYPE_34, TYPE_85, TYPE_55, TYPE_52, TYPE_3, TYPE_118, TYPE_0, TYPE_106, TYPE_40, TYPE_33, TYPE_36, TYPE_7, TYPE_60, TYPE_49, TYPE_57, TYPE_62, TYPE_119, TYPE_30, TYPE_38, TYPE_2, TYPE_31, TYPE_8, TYPE_37, TYPE_58, TYPE_75, TYPE_16, TYPE_93, TYPE_103, TYPE_96, TYPE_111, TYPE_29, TYPE_115, TYPE_25, TYPE_72, TYPE_120, TYPE_43, TYPE_1, TYPE_15, TYPE_104, TYPE_42, TYPE_32, TYPE_91, TYPE_4, TYPE_21, TYPE_20, TYPE_123, TYPE_53, TYPE_68, TYPE_74, TYPE_65, TYPE_73, TYPE_66, TYPE_50, TYPE_117, TYPE_46, TYPE_101, TYPE_124, TYPE_26, TYPE_47, TYPE_97, TYPE_83, TYPE_94, TYPE_61, TYPE_64, TYPE_107, TYPE_81, TYPE_122, TYPE_116, TYPE_67, TYPE_78, TYPE_10, TYPE_51, TYPE_39, TYPE_24, TYPE_82, TYPE_113, TYPE_11, TYPE_48, TYPE_56, TYPE_79, TYPE_12, TYPE_77, TYPE_84, TYPE_98, TYPE_44, TYPE_18, TYPE_17, TYPE_70, TYPE_71, TYPE_5, TYPE_9, TYPE_108, TYPE_13, TYPE_89, TYPE_114, TYPE_88, TYPE_102, TYPE_22, TYPE_54, TYPE_59, TYPE_95, TYPE_41, TYPE_121, TYPE_109, TYPE_105, TYPE_69, TYPE_63, TYPE_76, TYPE_28, TYPE_87, TYPE_100, TYPE_110, TYPE_19, TYPE_45, TYPE_35, TYPE_14, TYPE_99, TYPE_27, TYPE_6, TYPE_80 };
    }

    /**
     * Package-private, so code outside this package can neither create nor subclass types and only
     * gets the constants.
     */
    ObjectType2(int id) {
        try {
            this.id = id * -240625569;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ft.<init>(" + ')');
        }
    }

    /**
     * Looks the model up in ModelLoader2.modelCache by modelId. On a miss it loads the builder
     * from Archives.models, upgrades builders older than version 13, creates the device model with
     * modelFeatures 2055 and caches it. A missing archive entry returns null and caches nothing,
     * so the next call attempts the load again.
     */
    public static Model2 loadSprite(RenderDevice device, int tint, int yaw, int tilt, int yOffset, int modelId, int param5) {
        try {
            // The same long key is used for the lookup and for the put below, so a model cached
            // here is found on the next call with the same modelId.
            long key = modelId;
            Model2 cached = (Model2) ModelLoader2.modelCache.get(key);
            int modelFeatures = 2055;
            if (cached == null) {
                ModelBuilder model = ModelBuilder.load(Archives.models, modelId, 0);
                if (null == model) {
                    return null;
                }

                // The upgrade runs before createModel, so what gets cached is built from the
                // upgraded builder.
                if (model.version < 13) {
                    model.upgrade(2);
                }

                cached = device.createModel(model, modelFeatures, ParamBridge.instanceCount * -402969717, 64, 768);
                ModelLoader2.modelCache.put(cached, key);
            }

            // Transforms are applied to the object copyWithFlags returns, with the same
            // modelFeatures as the cached model, and never to cached itself.
            Model2 result = cached.copyWithFlags((byte) 6, modelFeatures, true);
            // Each adjustment runs only for a non-zero argument, so 0 means leave that aspect
            // alone. Example: tint 0, yaw 512, tilt 0 and yOffset -20 call only setYaw(512) and
            // translate(0, -20, 0).
            if (tint != 0) {
                result.setTint(tint);
            }

            if (0 != yaw) {
                result.setYaw(yaw);
            }

            if (0 != tilt) {
                result.setTilt(tilt);
            }

            if (yOffset != 0) {
                result.translate(0, yOffset, 0);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ft.t(" + ')');
        }
    }

    /**
     * Walks the first entries of client.npcIndexes, as many as the scaled client.npcCount, and
     * renders each one still present in client.npcCache. An index with no cache node is skipped
     * rather than causing a failure.
     */
    static final void renderAllNpcs(int ignored) {
        try {
            for (int i = 0; i < client.npcCount * 905056675; ++i) {
                int idx = client.npcIndexes[i];
                StringNode node = (StringNode) client.npcCache.find(idx);
                if (node != null) {
                    SceneRenderer3.renderRegion((NpcEntity) node.value, false, (byte) 52);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ft.gf(" + ')');
        }
    }
}
