package unnamed;

/**
 * Holds a script opcode switch, one opcode handler that unpacks two 14-bit ids and looks up an
 * object, and a builder for 8 groups of 4 square byte masks. Each static method catches
 * RuntimeException and rethrows whatever yu.b returns for it, together with a fixed tag string. A
 * failure therefore leaves the method as that returned exception, never as the original one.
 */
public class dr {
	public static nj sharedState;
	public wc data;
	/**
	 * 8191 is 2^13 - 1 (0x1FFF), so value & BITMASK keeps the low 13 bits, giving a result in
	 * 0..8191.
	 */
	public static final int BITMASK = 8191;

	/**
	 * data is non-null in every new instance, and each instance gets its own wc. The field is
	 * public, so other code can still replace it after construction.
	 */
	public dr() {
		data = new wc();
	}

	/**
	 * Calls i on the static hx.b with a fixed argument. If hx.b is null, the NullPointerException
	 * is caught below and rethrown through yu.b with the tag "dr.t()".
	 */
	static void refresh(int dummy) {
		try {
			hx.b.i(126250349);
		} catch (RuntimeException localRT) {
			throw yu.b(localRT, "dr.t(" + ')');
		}
	}

	/**
	 * Runs exactly one handler for the opcode carried by script, passing script_asm to it. This
	 * method never reads or moves script_asm itself, so all stack effects belong to the handler.
	 * Every case ends in break, so no case falls through into the next one.
	 */
	static final void dispatch(pf script, vh script_asm, int dummy) throws ajs, ajq {
		try {
			// The switch is not keyed on script.arg itself but on the int product of that field
			// and a fixed multiplier. The product wraps on overflow like any Java int multiply. A
			// value stored into arg reaches the intended case only if this product equals the
			// wanted opcode; otherwise it lands on another case or on the default. A null script
			// throws NullPointerException here, and it is rethrown as a wrapped failure.
			switch ((script.arg) * -972693731) {
			// Each case passes script_asm plus a constant of its own as the last argument. That
			// constant is typed int, byte or short to match the handler's signature. When a case
			// is moved or renumbered, keep its constant with its call.
			case 0:
				aeb.ark(script_asm, -1225907121);
				break;
			case 1:
				kw.ab(script_asm, 406066725);
				break;
			case 2:
				xk.kg(script_asm, 1167503534);
				break;
			case 3:
				oj.anv(script_asm, 2085152404);
				break;
			case 4:
				ss.ur(script_asm, 488383763);
				break;
			case 5:
				vf.ado(script_asm, 2007533299);
				break;
			case 6:
				uk.wj(script_asm, (byte) 0);
				break;
			case 7:
				hj.mc(script_asm, 959971209);
				break;
			case 8:
				a.apo(script_asm, -2065339335);
				break;
			case 9:
				db.pm(script_asm, 33190);
				break;
			case 10:
				u.ar(script_asm, 927822043);
				break;
			case 11:
				ip.aku(script_asm, 1292907015);
				break;
			case 12:
				ht.pi(script_asm, -1711223743);
				break;
			case 13:
				nf.nd(script_asm, 1601311747);
				break;
			case 14:
				om.lt(script_asm, 1730177489);
				break;
			case 15:
				no.agi(script_asm, 1745955007);
				break;
			case 16:
				mv.aif(script_asm, 2042012172);
				break;
			case 17:
				tr.py(script_asm, 1735137172);
				break;
			case 18:
				wq.acw(script_asm, (byte) -106);
				break;
			case 19:
				hp.aqe(script_asm, (short) 249);
				break;
			case 20:
				ma.yy(script_asm, -688457297);
				break;
			case 21:
				nl.ii(script_asm, (byte) 75);
				break;
			case 22:
				air.aig(script_asm, (byte) 93);
				break;
			case 23:
				wx.amg(script_asm, (byte) -11);
				break;
			case 24:
				kn.aie(script_asm, (byte) 103);
				break;
			case 25:
				er.aow(script_asm, 952029717);
				break;
			case 26:
				np.aoy(script_asm, (byte) 0);
				break;
			case 27:
				sz.ajp(script_asm, -312897051);
				break;
			case 28:
				tt.agr(script_asm, -1533117063);
				break;
			case 29:
				aj.zg(script_asm, (byte) 65);
				break;
			case 30:
				rf.jf(script_asm, -1966446835);
				break;
			case 31:
				vq.hi(script_asm, 977621199);
				break;
			case 32:
				do_.jo(script_asm, -1225194086);
				break;
			case 33:
				b.rh(script_asm, -997004512);
				break;
			case 34:
				tb.pu(script_asm, (short) 21309);
				break;
			case 35:
				acc.hm(script_asm, 2011122282);
				break;
			case 36:
				eg.abj(script_asm, 359485604);
				break;
			case 37:
				rn.qr(script_asm, 399866226);
				break;
			case 38:
				nv.ani(script_asm, -909813528);
				break;
			case 39:
				fo.sl(script_asm, (byte) -24);
				break;
			case 40:
				oh.am(script_asm, -1244985125);
				break;
			case 41:
				fa.zl(script_asm, -77095759);
				break;
			case 42:
				ui.ame(script_asm, (byte) 0);
				break;
			case 43:
				rc.afd(script_asm, -187759463);
				break;
			case 44:
				// Opcodes 44 and 864 both go to pv.ba with the same trailing constant. The leading
				// boolean, true here, is the only difference between them.
				pv.ba(true, script_asm, -346689413);
				break;
			case 45:
				qt.ana(script_asm, (byte) -65);
				break;
			case 46:
				fh.aim(script_asm, 1410322762);
				break;
			case 47:
				tt.amw(script_asm, (byte) 44);
				break;
			case 48:
				dg.ate(script_asm, 273537368);
				break;
			case 49:
				vt.ym(script_asm, (byte) 24);
				break;
			case 50:
				vy.aqi(script_asm, (byte) 52);
				break;
			case 51:
				rr.avr(script_asm, -628800310);
				break;
			case 52:
				lk.mh(script_asm, 671788623);
				break;
			case 53:
				jq.fj(script_asm, -1103892284);
				break;
			case 54:
				qk.abv(script_asm, 830854135);
				break;
			case 55:
				aq.lg(script_asm, -1811482062);
				break;
			case 56:
				j.si(script_asm, 16711935);
				break;
			case 57:
				ww.yt(script_asm, 225056715);
				break;
			case 58:
				ek.gl(script_asm, -994358891);
				break;
			case 59:
				yb.vz(script_asm, (byte) -14);
				break;
			case 60:
				xa.aby(script_asm, -2019316382);
				break;
			case 61:
				cj.dv(script_asm, 67747781);
				break;
			case 62:
				ek.aaf(script_asm, -2108181085);
				break;
			case 63:
				cv.adn(script_asm, -1287370639);
				break;
			case 64:
				nd.gv(script_asm, (byte) 68);
				break;
			case 65:
				hx.adj(script_asm, -1222074396);
				break;
			case 66:
				sb.ahi(script_asm, -796766489);
				break;
			case 67:
				pj.asa(script_asm, -913148811);
				break;
			case 68:
				ei.aky(script_asm, (byte) -85);
				break;
			case 69:
				rd.apb(script_asm, -2049731921);
				break;
			case 70:
				ea.acp(script_asm, (byte) 0);
				break;
			case 71:
				hg.aca(script_asm, 2067817739);
				break;
			case 72:
				abx.kk(script_asm, 352259864);
				break;
			case 73:
				ai.ed(script_asm, (byte) -71);
				break;
			case 74:
				hw.nl(script_asm, 175931356);
				break;
			case 75:
				dz.ams(script_asm, 1857333300);
				break;
			case 76:
				aga.lo(script_asm, -1958248301);
				break;
			case 77:
				ab.zm(script_asm, 1726966447);
				break;
			case 78:
				qs.ou(script_asm, -2107492344);
				break;
			case 79:
				gv.akh(script_asm, (short) -6461);
				break;
			case 80:
				ql.yp(script_asm, (short) -21099);
				break;
			case 81:
				hn.aao(script_asm, (byte) -105);
				break;
			case 82:
				acu.xl(script_asm, -1982849837);
				break;
			case 83:
				fh.afh(script_asm, -2129965112);
				break;
			case 84:
				lw.br(script_asm, 526507325);
				break;
			case 85:
				rp.r(script_asm, (byte) 0);
				break;
			case 86:
				qp.abl(script_asm, (byte) 47);
				break;
			case 87:
				cy.qf(script_asm, -2096532);
				break;
			case 88:
				ec.acq(script_asm, 1054273521);
				break;
			case 89:
				zh.akw(script_asm, (short) -14819);
				break;
			case 90:
				e.aaj(script_asm, 1533950064);
				break;
			case 91:
				gy.bc(script_asm, (byte) 10);
				break;
			case 92:
				ado.avf(script_asm, 848318067);
				break;
			case 93:
				ok.avy(script_asm, (byte) 54);
				break;
			case 94:
				n.wa(script_asm, (byte) -80);
				break;
			case 95:
				aj.aob(script_asm, 1470479670);
				break;
			case 96:
				cw.avm(script_asm, (byte) 0);
				break;
			case 97:
				ac.pp(script_asm, 2109744383);
				break;
			case 98:
				uv.alj(script_asm, -1080158764);
				break;
			case 99:
				fc.anl(script_asm, 2101645213);
				break;
			case 100:
				dw.ro(script_asm, 963909194);
				break;
			case 101:
				qm.agd(script_asm, 297284482);
				break;
			case 102:
				sb.atm(script_asm, (byte) 7);
				break;
			case 103:
				nr.us(script_asm, -2138930551);
				break;
			case 104:
				qi.aph(script_asm, (byte) -82);
				break;
			case 105:
				rv.adh(script_asm, 1439802878);
				break;
			case 106:
				w.aka(script_asm, -1449484756);
				break;
			case 107:
				agk.aai(script_asm, (byte) 0);
				break;
			case 108:
				ug.so(script_asm, (byte) -1);
				break;
			case 109:
				up.acx(script_asm, (byte) 76);
				break;
			case 110:
				nd.t(script_asm, (byte) 1);
				break;
			case 111:
				uh.acg(script_asm, -951761597);
				break;
			case 112:
				acb.pj(script_asm, 2132652815);
				break;
			case 113:
				de.tt(script_asm, 404402188);
				break;
			case 114:
				ss.aam(script_asm, (byte) 1);
				break;
			case 115:
				amv.aah(script_asm, (byte) -20);
				break;
			case 116:
				dt.vj(script_asm, 2090494804);
				break;
			case 117:
				fo.zj(script_asm, 1537763281);
				break;
			case 118:
				acu.aqd(script_asm, -1204402195);
				break;
			case 119:
				nz.abi(script_asm, (byte) 8);
				break;
			case 120:
				el.hc(script_asm, -1909178108);
				break;
			case 121:
				ni.avx(script_asm, 2051130821);
				break;
			case 122:
				zu.du(script_asm, (short) 26077);
				break;
			case 123:
				gb.acj(script_asm, -1980544866);
				break;
			case 124:
				fq.up(script_asm, -842356933);
				break;
			case 125:
				ut.n(script_asm, 1071270440);
				break;
			case 126:
				ot.abw(script_asm, 1289102076);
				break;
			case 127:
				fs.alu(script_asm, 1768856362);
				break;
			case 128:
				tu.x(script_asm, 480473694);
				break;
			case 129:
				vr.u(script_asm, -828353960);
				break;
			case 130:
				sn.ach(script_asm, (byte) -60);
				break;
			case 131:
				yg.aur(script_asm, 1089232502);
				break;
			case 132:
				au.abs(script_asm, -1675042220);
				break;
			case 133:
				lu.ec(script_asm, -2034875285);
				break;
			case 134:
				pn.auz(script_asm, (byte) 100);
				break;
			case 135:
				kd.lm(script_asm, -1840552840);
				break;
			case 136:
				ei.i(script_asm, -844494066);
				break;
			case 137:
				tc.to(script_asm, -1754442699);
				break;
			case 138:
				uy.tq(script_asm, (byte) 66);
				break;
			case 139:
				tl.zk(script_asm, 2027024802);
				break;
			case 140:
				uf.js(script_asm, (byte) 39);
				break;
			case 141:
				dq.xq(script_asm, (byte) -118);
				break;
			case 142:
				gq.ari(script_asm, 18174937);
				break;
			case 143:
				de.apl(script_asm, 1618050936);
				break;
			case 144:
				agq.et(script_asm, 419701601);
				break;
			case 145:
				hm.and(script_asm, -906873678);
				break;
			case 146:
				kf.als(script_asm, 1159913334);
				break;
			case 147:
				qe.uy(script_asm, 1932917656);
				break;
			case 148:
				re.vh(script_asm, 1385828447);
				break;
			case 149:
				lt.asy(script_asm, (byte) 33);
				break;
			case 150:
				ck.au(script_asm, (byte) -42);
				break;
			case 151:
				rr.adq(script_asm, (byte) -33);
				break;
			case 152:
				agd.adi(script_asm, -1944302302);
				break;
			case 153:
				dj.aux(script_asm, -1041394133);
				break;
			case 154:
				ng.uh(script_asm, (byte) 49);
				break;
			case 155:
				gt.bb(script_asm, (short) 13460);
				break;
			case 156:
				qs.ahc(script_asm, 187602004);
				break;
			case 157:
				tf.wt(script_asm, 853204345);
				break;
			case 158:
				l.ali(script_asm, -838275077);
				break;
			case 159:
				ob.cy(script_asm, -470766634);
				break;
			case 160:
				lu.lh(script_asm, -908648641);
				break;
			case 161:
				gl.aik(script_asm, 2098467196);
				break;
			case 162:
				abj.avo(script_asm, -1716931528);
				break;
			case 163:
				b.aer(script_asm, 1082638257);
				break;
			case 164:
				qg.mj(script_asm, -2039917669);
				break;
			case 165:
				agy.za(script_asm, 174647080);
				break;
			case 166:
				oa.ajt(script_asm, -1588197098);
				break;
			case 167:
				nb.aac(script_asm, 1943417887);
				break;
			case 168:
				to.ail(script_asm, 1843368452);
				break;
			case 169:
				vh.xg(script_asm, 1949557194);
				break;
			case 170:
				se.ajb(script_asm, 1654969628);
				break;
			case 171:
				sc.wq(script_asm, (byte) -61);
				break;
			case 172:
				lt.ak(script_asm, -326944848);
				break;
			case 173:
				qi.aep(script_asm, (byte) 98);
				break;
			case 174:
				es.amu(script_asm, -1400140166);
				break;
			case 175:
				afn.avq(script_asm, -1290625533);
				break;
			case 176:
				mo.vf(script_asm, (byte) 90);
				break;
			case 177:
				acu.tm(script_asm, 2085376276);
				break;
			case 178:
				wc.avw(script_asm, (byte) -86);
				break;
			case 179:
				u.atk(script_asm, (byte) 52);
				break;
			case 180:
				sa.afe(script_asm, 538758050);
				break;
			case 181:
				adm.asf(script_asm, 320188009);
				break;
			case 182:
				ag.ji(script_asm, 705488454);
				break;
			case 183:
				pc.rc(script_asm, 2071726692);
				break;
			case 184:
				gt.ato(script_asm, (byte) 86);
				break;
			case 185:
				ec.amh(script_asm, -1167131482);
				break;
			case 186:
				og.afy(script_asm, (byte) -127);
				break;
			case 187:
				da.xh(script_asm, -1705900512);
				break;
			case 188:
				up.alw(script_asm, (byte) 26);
				break;
			case 189:
				acb.fn(script_asm, 508343946);
				break;
			case 190:
				fm.atr(script_asm, 1000374046);
				break;
			case 191:
				ti.any(script_asm, 582929171);
				break;
			case 192:
				sg.ajh(script_asm, -1962411348);
				break;
			case 193:
				ky.yo(script_asm, (byte) 30);
				break;
			case 194:
				qa.zs(script_asm, (byte) 0);
				break;
			case 195:
				mg.amo(script_asm, (byte) -95);
				break;
			case 196:
				yj.fd(script_asm, -1949033695);
				break;
			case 197:
				aie.ape(script_asm, (byte) 0);
				break;
			case 198:
				ju.mi(script_asm, (short) -14196);
				break;
			case 199:
				af.rp(script_asm, -1039422921);
				break;
			case 200:
				lu.gt(script_asm, 1419814645);
				break;
			case 201:
				us.avc(script_asm, (byte) -49);
				break;
			case 202:
				fk.arc(script_asm, 18294773);
				break;
			case 203:
				cx.yf(script_asm, (byte) -2);
				break;
			case 204:
				aej.hq(script_asm, (byte) 31);
				break;
			case 205:
				gd.wi(script_asm, (byte) 0);
				break;
			case 206:
				ux.iu(script_asm, -1929774796);
				break;
			case 207:
				cg.xa(script_asm, 129717502);
				break;
			case 208:
				ap.alb(script_asm, -716648646);
				break;
			case 209:
				ti.acf(script_asm, -1979772352);
				break;
			case 210:
				nh.aqa(script_asm, (byte) -15);
				break;
			case 211:
				oc.uq(script_asm, -2088939652);
				break;
			case 212:
				se.ahj(script_asm, -1928106472);
				break;
			case 213:
				gz.aha(script_asm, -1276300559);
				break;
			case 214:
				ck.pe(script_asm, 1480146653);
				break;
			case 215:
				hv.ads(script_asm, -503851637);
				break;
			case 216:
				gd.ava(script_asm, 793809478);
				break;
			case 217:
				gx.aou(script_asm, -404704825);
				break;
			case 218:
				abo.kn(script_asm, -2032517277);
				break;
			case 219:
				vh.ay(script_asm, -1966655174);
				break;
			case 220:
				uc.adu(script_asm, -34279329);
				break;
			case 221:
				wm.aet(script_asm, (byte) 18);
				break;
			case 222:
				wd.aoj(script_asm, 808125159);
				break;
			case 223:
				tf.ahu(script_asm, (byte) -87);
				break;
			case 224:
				ky.asp(script_asm, (byte) -72);
				break;
			case 225:
				uk.ajc(script_asm, 612158940);
				break;
			case 226:
				ko.adx(script_asm, (byte) 68);
				break;
			case 227:
				gn.asl(script_asm, (byte) 2);
				break;
			case 228:
				ua.arm(script_asm, 1578170025);
				break;
			case 229:
				cv.ajy(script_asm, -316470847);
				break;
			case 230:
				qn.do__2(script_asm, 320749222);
				break;
			case 231:
				vv.pa(script_asm, 683470313);
				break;
			// There is no case 232. That opcode reaches the default branch and throws.
			case 233:
				x.acu(script_asm, (byte) 126);
				break;
			case 234:
				hh.aar(script_asm, -1696270536);
				break;
			case 235:
				h.amp(script_asm, 456809537);
				break;
			case 236:
				sy.vw(script_asm, 1951677723);
				break;
			case 237:
				acj.ahg(script_asm, (byte) 0);
				break;
			case 238:
				mc.nh(script_asm, -1442552863);
				break;
			case 239:
				uf.kj(script_asm, (byte) -50);
				break;
			case 240:
				hf.xv(script_asm, -1354649108);
				break;
			case 241:
				ac.aqy(script_asm, -1599616545);
				break;
			case 242:
				cq.wn(script_asm, 844712621);
				break;
			case 243:
				ut.ch(script_asm, 1779540842);
				break;
			case 244:
				agy.aes(script_asm, -1997606444);
				break;
			case 245:
				vr.apd(script_asm, (byte) -114);
				break;
			case 246:
				uf.sj(script_asm, -934121730);
				break;
			case 247:
				tb.k(script_asm, (byte) 122);
				break;
			case 248:
				qs.akx(script_asm, (byte) 112);
				break;
			case 249:
				ex.aug(script_asm, 1608716081);
				break;
			case 250:
				// Opcodes 250 and 1013 both go to ff.bx: false here, true at 1013. The trailing
				// constants also differ between the two calls.
				ff.bx(false, script_asm, (byte) -31);
				break;
			case 251:
				ta.ql(script_asm, (byte) -48);
				break;
			case 252:
				xu.rt(script_asm, -1481797871);
				break;
			case 253:
				pc.are(script_asm, (byte) 64);
				break;
			case 254:
				gb.afm(script_asm, 1833378228);
				break;
			case 255:
				ahq.sz(script_asm, (byte) -45);
				break;
			case 256:
				cg.aa(script_asm, 115648301);
				break;
			case 257:
				hj.asr(script_asm, 622007491);
				break;
			case 258:
				mt.abb(script_asm, -1922486773);
				break;
			case 259:
				oo.aul(script_asm, -1533613264);
				break;
			case 260:
				gv.ty(script_asm, 1688809432);
				break;
			case 261:
				sp.cv(script_asm, (byte) -56);
				break;
			case 262:
				pc.lb(script_asm, 917137301);
				break;
			case 263:
				mo.aqq(script_asm, (byte) 1);
				break;
			case 264:
				tc.od(script_asm, -198890170);
				break;
			case 265:
				da.ew(script_asm, (byte) 5);
				break;
			case 266:
				er.sf(script_asm, 137856049);
				break;
			case 267:
				j.aag(script_asm, (byte) -75);
				break;
			case 268:
				fm.bi(script_asm, (byte) -49);
				break;
			case 269:
				qy.ako(script_asm, (byte) 88);
				break;
			case 270:
				sk.eq(script_asm, 2130495815);
				break;
			case 271:
				ahj.wv(script_asm, (byte) -42);
				break;
			case 272:
				air.aot(script_asm, (byte) 82);
				break;
			case 273:
				ek.adt(script_asm, -1276300559);
				break;
			case 274:
				alp.atn(script_asm, (byte) 28);
				break;
			case 275:
				nk.zo(script_asm, (byte) 29);
				break;
			case 276:
				yq.avv(script_asm, -1184629940);
				break;
			case 277:
				kn.ys(script_asm, (short) 13511);
				break;
			case 278:
				oa.ms(script_asm, (byte) 10);
				break;
			case 279:
				qg.amt(script_asm, 36093535);
				break;
			case 280:
				uu.wr(script_asm, 2057942867);
				break;
			case 281:
				s.aki(script_asm, (byte) 4);
				break;
			case 282:
				qj.ama(script_asm, 1459453457);
				break;
			case 283:
				sz.ale(script_asm, (byte) -96);
				break;
			case 284:
				ko.aoz(script_asm, 1929011026);
				break;
			case 285:
				se.ami(script_asm, (short) -21245);
				break;
			case 286:
				ju.xj(script_asm, 305347709);
				break;
			case 287:
				t.uc(script_asm, (byte) 74);
				break;
			case 288:
				ma.amn(script_asm, -649708388);
				break;
			case 289:
				agz.aiy(script_asm, 2071279082);
				break;
			case 290:
				nm.ek(script_asm, 1772258085);
				break;
			case 291:
				nt.bq(script_asm, 2031140034);
				break;
			case 292:
				ll.apw(script_asm, -1366263220);
				break;
			case 293:
				qr.un(script_asm, (byte) 54);
				break;
			case 294:
				eh.ahn(script_asm, (byte) 1);
				break;
			case 295:
				p.xi(script_asm, (short) 16383);
				break;
			case 296:
				ti.aff(script_asm, 435252712);
				break;
			case 297:
				aih.aid(script_asm, -892204545);
				break;
			case 298:
				da.zd(script_asm, -283561857);
				break;
			case 299:
				tw.art(script_asm, -818326984);
				break;
			case 300:
				ng.j(script_asm, -1317490831);
				break;
			case 301:
				om.jh(script_asm, (byte) -111);
				break;
			case 302:
				he.cd(script_asm, -1112174017);
				break;
			case 303:
				gx.aga(script_asm, 1041725513);
				break;
			case 304:
				dq.vk(script_asm, -1231845598);
				break;
			case 305:
				nf.n(script_asm, 2077259293);
				break;
			case 306:
				ee.agz(script_asm, (byte) -56);
				break;
			case 307:
				zj.ajk(script_asm, (byte) -34);
				break;
			case 308:
				ny.bh(script_asm, (byte) -10);
				break;
			case 309:
				py.yg(script_asm, (byte) -82);
				break;
			case 310:
				nv.qj(script_asm, 510598030);
				break;
			case 311:
				xj.zx(script_asm, -971318262);
				break;
			case 312:
				nx.kh(script_asm, 1605832467);
				break;
			case 313:
				oc.anw(script_asm, -207305481);
				break;
			case 314:
				akd.aqf(script_asm, (byte) -17);
				break;
			case 315:
				yv.ze(script_asm, 1507442112);
				break;
			case 316:
				tt.mo(script_asm, -75436644);
				break;
			case 317:
				cj.afa(script_asm, 136976562);
				break;
			case 318:
				kd.bs(script_asm, (short) -10732);
				break;
			case 319:
				lv.alz(script_asm, (byte) -124);
				break;
			case 320:
				ua.aly(script_asm, (byte) -96);
				break;
			case 321:
				z.aox(script_asm, (byte) -56);
				break;
			case 322:
				fo.sc(script_asm, -989303904);
				break;
			case 323:
				uq.em(script_asm, 1617951892);
				break;
			case 324:
				kv.xs(script_asm, -1035053112);
				break;
			case 325:
				sb.dp(script_asm, 60092942);
				break;
			case 326:
				rn.aj(script_asm, 492564117);
				break;
			case 327:
				kv.d(script_asm, -554856190);
				break;
			case 328:
				hf.aum(script_asm, -1182596227);
				break;
			case 329:
				rt.oi(script_asm, -11219579);
				break;
			case 330:
				tx.atc(script_asm, -78863632);
				break;
			case 331:
				qj.air(script_asm, (byte) 76);
				break;
			case 332:
				dz.ase(script_asm, 1880974467);
				break;
			case 333:
				ge.qv(script_asm, -352267602);
				break;
			case 334:
				ln.avg(script_asm, -1670796909);
				break;
			case 335:
				ey.p(script_asm, -1440208712);
				break;
			case 336:
				cq.ash(script_asm, -318166954);
				break;
			case 337:
				ey.asc(script_asm, 1888886314);
				break;
			case 338:
				ii.atq(script_asm, (short) 3899);
				break;
			case 339:
				zs.anx(script_asm, 733935107);
				break;
			case 340:
				tf.ath(script_asm, (byte) -64);
				break;
			case 341:
				ub.age(script_asm, -762740132);
				break;
			case 342:
				mf.anh(script_asm, -1243899944);
				break;
			case 343:
				au.uz(script_asm, 965470419);
				break;
			case 344:
				nm.aup(script_asm, 1592014173);
				break;
			case 345:
				kf.vi(script_asm, (byte) 1);
				break;
			case 346:
				no.ait(script_asm, (byte) 35);
				break;
			case 347:
				pt.az(script_asm, -1272171961);
				break;
			case 348:
				rh.ace(script_asm, -2137004577);
				break;
			case 349:
				oc.yh(script_asm, (byte) 101);
				break;
			case 350:
				qt.te(script_asm, (byte) 57);
				break;
			case 351:
				fx.dk(script_asm, 2035967438);
				break;
			case 352:
				ui.avh(script_asm, -299025716);
				break;
			case 353:
				kn.sx(script_asm, 1735112432);
				break;
			case 354:
				lg.wm(script_asm, (byte) -27);
				break;
			case 355:
				eb.jd(script_asm, -1371755009);
				break;
			case 356:
				io.bk(script_asm, 1181517755);
				break;
			case 357:
				py.nb(script_asm, -2069928022);
				break;
			case 358:
				gk.ahb(script_asm, (byte) 7);
				break;
			case 359:
				nk.zc(script_asm, (byte) 1);
				break;
			case 360:
				ph.xz(script_asm, -285665402);
				break;
			case 361:
				kx.akm(script_asm, 1313949470);
				break;
			case 362:
				kw.amb(script_asm, 2117454536);
				break;
			case 363:
				ge.aji(script_asm, (byte) -20);
				break;
			case 364:
				vj.aks(script_asm, -1481710530);
				break;
			case 365:
				ch.ass(script_asm, (byte) 114);
				break;
			case 366:
				se.ux(script_asm, -295701088);
				break;
			case 367:
				amf.db(script_asm, 2135222409);
				break;
			case 368:
				qd.u(script_asm, 1781380609);
				break;
			case 369:
				g.el(script_asm, (byte) 87);
				break;
			case 370:
				ju.aro(script_asm, (short) 12587);
				break;
			case 371:
				fm.vm(script_asm, -1459999092);
				break;
			case 372:
				ahu.fz(script_asm, -672381574);
				break;
			case 373:
				nc.apc(script_asm, -1961904547);
				break;
			case 374:
				c.ajm(script_asm, (byte) 11);
				break;
			case 375:
				uo.b(script_asm, 1055697951);
				break;
			case 376:
				rf.aaw(script_asm, -587165316);
				break;
			case 377:
				ys.sw(script_asm, -116990561);
				break;
			case 378:
				sg.aei(script_asm, (byte) -52);
				break;
			case 379:
				lp.dr(script_asm, -1825409154);
				break;
			case 380:
				yg.avi(script_asm, (byte) -1);
				break;
			case 381:
				wu.aax(script_asm, -2092077985);
				break;
			case 382:
				ny.att(script_asm, 967228535);
				break;
			case 383:
				tz.aru(script_asm, -417031233);
				break;
			case 384:
				sk.amd(script_asm, 971863006);
				break;
			case 385:
				nc.td(script_asm, 1410901999);
				break;
			case 386:
				he.pw(script_asm, -15492135);
				break;
			case 387:
				ajd.ara(script_asm, 2147117772);
				break;
			case 388:
				of.yw(script_asm, 784536833);
				break;
			case 389:
				un.pc(script_asm, -1945037952);
				break;
			case 390:
				adt.uo(script_asm, (byte) 45);
				break;
			case 391:
				yj.aey(script_asm, 449608602);
				break;
			case 392:
				gq.aij(script_asm, -1114573548);
				break;
			case 393:
				tt.aev(script_asm, 1375163925);
				break;
			case 394:
				rq.jb(script_asm, (byte) -42);
				break;
			case 395:
				sg.ta(script_asm, 1283226330);
				break;
			case 396:
				gq.auw(script_asm, -2020064354);
				break;
			case 397:
				bq.agx(script_asm, 1189061924);
				break;
			case 398:
				qc.abc(script_asm, -163829497);
				break;
			case 399:
				abn.wx(script_asm, -2064968187);
				break;
			case 400:
				nt.afp(script_asm, -1432503972);
				break;
			case 401:
				ne.asj(script_asm, -1096091051);
				break;
			case 402:
				amj.rv(script_asm, -918524703);
				break;
			case 403:
				et.aan(script_asm, -832569024);
				break;
			case 404:
				om.ug(script_asm, (byte) 64);
				break;
			case 405:
				fh.qp(script_asm, (byte) 56);
				break;
			case 406:
				co.arn(script_asm, 14360986);
				break;
			case 407:
				ahz.acl(script_asm, 16777472);
				break;
			case 408:
				vf.gj(script_asm, 1940707952);
				break;
			case 409:
				akr.agb(script_asm, -1881738873);
				break;
			case 410:
				vt.sa(script_asm, 911429739);
				break;
			case 411:
				afj.lu(script_asm, 271337439);
				break;
			case 412:
				up.agt(script_asm, 1784543859);
				break;
			case 413:
				da.vo(script_asm, 707485228);
				break;
			case 414:
				ol.vv(script_asm, (byte) 98);
				break;
			case 415:
				ahk.bw(script_asm, -1721230048);
				break;
			case 416:
				tg.aeg(script_asm, -977814727);
				break;
			// There is no case 417. That opcode reaches the default branch and throws.
			case 418:
				fb.bj(script_asm, -1922128311);
				break;
			case 419:
				qp.alx(script_asm, (short) 11762);
				break;
			case 420:
				sg.aof(script_asm, (short) -11387);
				break;
			case 421:
				ab.yn(script_asm, 1813532283);
				break;
			case 422:
				n.asz(script_asm, -1647823932);
				break;
			case 423:
				ho.mq(script_asm, 523680788);
				break;
			case 424:
				j.ue(script_asm, (byte) 4);
				break;
			case 425:
				eh.it(script_asm, -559255155);
				break;
			case 426:
				nb.xm(script_asm, (byte) 69);
				break;
			case 427:
				eb.aii(script_asm, (byte) -3);
				break;
			case 428:
				fh.atg(script_asm, (short) -9396);
				break;
			case 429:
				bq.auk(script_asm, -746407081);
				break;
			case 430:
				yq.tj(script_asm, 1122677107);
				break;
			case 431:
				pp.arg(script_asm, (short) 16383);
				break;
			case 432:
				aj.mv(script_asm, (short) 32497);
				break;
			case 433:
				dg.z(script_asm, 53821250);
				break;
			case 434:
				km.ra(script_asm, 2050523730);
				break;
			case 435:
				zd.anb(script_asm, (byte) 2);
				break;
			case 436:
				kq.vt(script_asm, -420184176);
				break;
			case 437:
				mo.akp(script_asm, -531801459);
				break;
			case 438:
				lj.ahs(script_asm, 167328901);
				break;
			case 439:
				wq.auj(script_asm, (byte) -1);
				break;
			case 440:
				ep.apy(script_asm, -145318912);
				break;
			case 441:
				gd.ai(script_asm, -759834420);
				break;
			case 442:
				pa.atf(script_asm, (short) 296);
				break;
			case 443:
				co.ats(script_asm, 1495161289);
				break;
			case 444:
				sb.atv(script_asm, (byte) -80);
				break;
			case 445:
				ap.an(script_asm, 1388132491);
				break;
			case 446:
				ok.sq(script_asm, -2101447242);
				break;
			case 447:
				qj.arl(script_asm, (byte) 41);
				break;
			case 448:
				aij.tf(script_asm, 907238278);
				break;
			case 449:
				wv.agl(script_asm, -1189530334);
				break;
			case 450:
				nb.wo(script_asm, -1636246562);
				break;
			case 451:
				cg.atj(script_asm, (byte) 2);
				break;
			case 452:
				cg.fi(script_asm, 1142850324);
				break;
			case 453:
				aex.lf(script_asm, 2090158042);
				break;
			case 454:
				cc.rd(script_asm, (short) -19456);
				break;
			case 455:
				kr.ac(script_asm, (byte) -78);
				break;
			case 456:
				uf.hk(script_asm, (byte) 1);
				break;
			case 457:
				ns.ie(script_asm, (byte) 115);
				break;
			case 458:
				ku.nv(script_asm, 1921713276);
				break;
			case 459:
				ab.je(script_asm, 1430042068);
				break;
			case 460:
				gd.aqn(script_asm, -146678883);
				break;
			case 461:
				ub.aqb(script_asm, -1279353728);
				break;
			case 462:
				qy.asg(script_asm, (byte) -37);
				break;
			case 463:
				tj.abh(script_asm, 553160673);
				break;
			case 464:
				pp.amz(script_asm, (byte) -13);
				break;
			case 465:
				ks.af(script_asm, (byte) 61);
				break;
			case 466:
				sq.ye(script_asm, 1988479446);
				break;
			case 467:
				hp.xb(script_asm, (short) -3971);
				break;
			case 468:
				ap.avn(script_asm, -2096304131);
				break;
			case 469:
				qv.km(script_asm, -1535649008);
				break;
			case 470:
				ub.aiw(script_asm, -434519235);
				break;
			case 471:
				u.fe(script_asm, -86456972);
				break;
			case 472:
				ta.asi(script_asm, 543428096);
				break;
			case 473:
				yd.tu(script_asm, 1352205354);
				break;
			case 474:
				ajj.ahv(script_asm, (byte) 6);
				break;
			case 475:
				lj.uv(script_asm, 414460963);
				break;
			case 476:
				gt.asw(script_asm, (byte) 88);
				break;
			case 477:
				e.apq(script_asm, 1844962213);
				break;
			case 478:
				client.arp(script_asm, (byte) 33);
				break;
			case 479:
				th.aty(script_asm, (byte) -1);
				break;
			case 480:
				qh.arf(script_asm, (byte) 13);
				break;
			case 481:
				aaf.ck(script_asm, -2072921027);
				break;
			case 482:
				aew.pl(script_asm, -1005766927);
				break;
			case 483:
				nn.abd(script_asm, 262144);
				break;
			case 484:
				tz.ags(script_asm, 1202055128);
				break;
			case 485:
				cb.dq(script_asm, -673329340);
				break;
			case 486:
				ul.arw(script_asm, 1864011725);
				break;
			// There is no case 487. That opcode reaches the default branch and throws.
			case 488:
				kw.xy(script_asm, 518661199);
				break;
			case 489:
				tz.aoh(script_asm, (byte) -35);
				break;
			case 490:
				rr.e(script_asm, (short) -10439);
				break;
			case 491:
				ep.agv(script_asm, -890012249);
				break;
			case 492:
				hg.aic(script_asm, 770211373);
				break;
			case 493:
				ty.ig(script_asm, (byte) -49);
				break;
			case 494:
				oz.afz(script_asm, (short) 7852);
				break;
			case 495:
				ko.aub(script_asm, -428498892);
				break;
			case 496:
				et.kc(script_asm, -194801745);
				break;
			case 497:
				i.bt(script_asm, -1819845170);
				break;
			case 498:
				hg.acc(script_asm, (byte) 80);
				break;
			case 499:
				zr.jy(script_asm, (byte) -70);
				break;
			case 500:
				ej.pv(script_asm, (byte) -1);
				break;
			case 501:
				acl.tc(script_asm, -1017543949);
				break;
			case 502:
				rr.sk(script_asm, -827674239);
				break;
			case 503:
				rd.auu(script_asm, (byte) 73);
				break;
			case 504:
				cc.ajr(script_asm, 1481877671);
				break;
			case 505:
				ah.eu(script_asm, 449687439);
				break;
			case 506:
				aiy.ts(script_asm, (byte) 123);
				break;
			case 507:
				ql.vc(script_asm, -1673098210);
				break;
			case 508:
				gl.hs(script_asm, 1453864112);
				break;
			case 509:
				afe.ati(script_asm, (byte) 5);
				break;
			case 510:
				zz.k(script_asm, 2039807387);
				break;
			case 511:
				eo.abg(script_asm, -721508111);
				break;
			case 512:
				qk.atx(script_asm, -1972802182);
				break;
			case 513:
				zx.ahr(script_asm, 783999916);
				break;
			case 514:
				nd.aht(script_asm, -953885552);
				break;
			case 515:
				su.afx(script_asm, -1037527632);
				break;
			case 516:
				ak.im(script_asm, (byte) 79);
				break;
			case 517:
				nh.atd(script_asm, -1390560398);
				break;
			case 518:
				s.qy(script_asm, (byte) 64);
				break;
			case 519:
				cw.agm(script_asm, 975647462);
				break;
			case 520:
				t.xd(script_asm, 1667486288);
				break;
			case 521:
				rv.afv(script_asm, 1022379619);
				break;
			case 522:
				jp.agk(script_asm, (short) 638);
				break;
			case 523:
				nl.apz(script_asm, (byte) 40);
				break;
			case 524:
				k.avz(script_asm, 1895602675);
				break;
			case 525:
				sf.gy(script_asm, -1337330993);
				break;
			case 526:
				ya.dl(script_asm, (byte) 29);
				break;
			case 527:
				fr.aba(script_asm, (byte) 45);
				break;
			case 528:
				do_.avk(script_asm, (byte) 30);
				break;
			case 529:
				ug.aqk(script_asm, -468153939);
				break;
			case 530:
				zo.ap(script_asm, (byte) -67);
				break;
			case 531:
				ti.acm(script_asm, (byte) 56);
				break;
			case 532:
				vq.hl(script_asm, -1211645794);
				break;
			case 533:
				us.ank(script_asm, 34002475);
				break;
			case 534:
				op.ud(script_asm, 1044052623);
				break;
			case 535:
				vp.aix(script_asm, -1422055195);
				break;
			case 536:
				wf.tp(script_asm, -1220724024);
				break;
			case 537:
				pf.afj(script_asm, 1743041379);
				break;
			case 538:
				xc.uw(script_asm, -817655993);
				break;
			case 539:
				ro.cz(script_asm, 2014485132);
				break;
			case 540:
				adr.alp(script_asm, -645943343);
				break;
			case 541:
				tt.bz(script_asm, 2045936419);
				break;
			case 542:
				po.aau(script_asm, -930449086);
				break;
			case 543:
				aan.amy(script_asm, (short) 23810);
				break;
			case 544:
				ana.xo(script_asm, 1979502614);
				break;
			case 545:
				mu.iq(script_asm, (byte) -38);
				break;
			case 546:
				aho.akv(script_asm, (byte) -30);
				break;
			case 547:
				fb.tl(script_asm, 465427505);
				break;
			case 548:
				gp.eh(script_asm, 1913528132);
				break;
			case 549:
				zg.su(script_asm, -994930183);
				break;
			case 550:
				nj.tr(script_asm, -2124132543);
				break;
			case 551:
				dl.anc(script_asm, 1783794969);
				break;
			case 552:
				eq.amk(script_asm, -549911255);
				break;
			case 553:
				r.ru(script_asm, -967351663);
				break;
			case 554:
				ot.ahe(script_asm, (byte) 3);
				break;
			case 555:
				yj.ft(script_asm, -1098453020);
				break;
			case 556:
				ld.akk(script_asm, -1506957966);
				break;
			case 557:
				gi.asn(script_asm, -930196125);
				break;
			case 558:
				ph.ve(script_asm, 1635791302);
				break;
			case 559:
				ln.pq(script_asm, (byte) 1);
				break;
			case 560:
				yv.ajx(script_asm, (byte) 20);
				break;
			case 561:
				ma.sm(script_asm, -702093507);
				break;
			case 562:
				co.zz(script_asm, (byte) -117);
				break;
			case 563:
				f.afu(script_asm, 2028061837);
				break;
			case 564:
				xg.afk(script_asm, 356671354);
				break;
			case 565:
				kr.nu(script_asm, -1463920116);
				break;
			case 566:
				ob.ang(script_asm, (byte) -111);
				break;
			case 567:
				m.aaa(script_asm, -1713945909);
				break;
			case 568:
				hg.aiv(script_asm, 669452001);
				break;
			case 569:
				qp.aoq(script_asm, -1867036694);
				break;
			case 570:
				fn.ade(script_asm, 624901986);
				break;
			case 571:
				sw.vg(script_asm, -278580724);
				break;
			case 572:
				kx.op(script_asm, -53702308);
				break;
			case 573:
				kr.pr(script_asm, (byte) 0);
				break;
			case 574:
				fb.rz(script_asm, -874868377);
				break;
			case 575:
				kt.wh(script_asm, 299666686);
				break;
			case 576:
				oz.le(script_asm, (byte) 62);
				break;
			case 577:
				ot.adg(script_asm, (byte) -73);
				break;
			case 578:
				xp.adm(script_asm, -225115447);
				break;
			case 579:
				nn.ws(script_asm, 725811740);
				break;
			case 580:
				aeb.ast(script_asm, (byte) 12);
				break;
			case 581:
				vj.vp(script_asm, (byte) 42);
				break;
			case 582:
				s.nk(script_asm, -295552767);
				break;
			case 583:
				mv.afc(script_asm, 1926205007);
				break;
			case 584:
				pt.apg(script_asm, (byte) -82);
				break;
			case 585:
				vj.rk(script_asm, (byte) 110);
				break;
			case 586:
				jq.abn(script_asm, -1352936334);
				break;
			case 587:
				hw.avs(script_asm, -1997583820);
				break;
			case 588:
				tb.mu(script_asm, 1933892618);
				break;
			case 589:
				ow.ff(script_asm, (short) -7194);
				break;
			case 590:
				eq.amr(script_asm, -186358605);
				break;
			case 591:
				rg.sh(script_asm, -1889145450);
				break;
			case 592:
				cj.aok(script_asm, -202918239);
				break;
			case 593:
				px.akn(script_asm, 1566950227);
				break;
			case 594:
				ka.aov(script_asm, (byte) 109);
				break;
			case 595:
				un.pf(script_asm, 805660735);
				break;
			case 596:
				lw.io(script_asm, (byte) 0);
				break;
			case 597:
				lt.kz(script_asm, (byte) -92);
				break;
			case 598:
				xt.h(script_asm, -553357251);
				break;
			case 599:
				c.dm(script_asm, 813623302);
				break;
			case 600:
				vs.fr(script_asm, -1901811049);
				break;
			case 601:
				ff.qi(script_asm, 365362342);
				break;
			case 602:
				ob.aih(script_asm, (byte) -23);
				break;
			case 603:
				ya.ry(script_asm, 379424952);
				break;
			case 604:
				fs.aiq(script_asm, 601318248);
				break;
			case 605:
				ey.vl(script_asm, 1296326924);
				break;
			case 606:
				kz.m(script_asm, 1826564483);
				break;
			case 607:
				ph.ann(script_asm, (byte) -51);
				break;
			case 608:
				qs.yc(script_asm, 1927349059);
				break;
			case 609:
				fr.anr(script_asm, (byte) 0);
				break;
			case 610:
				kh.aun(script_asm, -1009928725);
				break;
			case 611:
				un.rx(script_asm, 233239148);
				break;
			case 612:
				fx.adw(script_asm, (byte) 40);
				break;
			case 613:
				up.aqt(script_asm, -689613044);
				break;
			case 614:
				tl.be(script_asm, 1994103009);
				break;
			case 615:
				ud.ahq(script_asm, -21215944);
				break;
			case 616:
				lw.acd(script_asm, (byte) -42);
				break;
			case 617:
				eb.aqx(script_asm, 757313069);
				break;
			case 618:
				ky.jk(script_asm, (short) 20252);
				break;
			case 619:
				oa.abr(script_asm, -1867558584);
				break;
			case 620:
				tl.anm(script_asm, (byte) 31);
				break;
			case 621:
				sa.dh(script_asm, -175310717);
				break;
			case 622:
				ph.ma(script_asm, (byte) -95);
				break;
			case 623:
				ex.aiu(script_asm, (byte) 0);
				break;
			case 624:
				gi.ars(script_asm, 980805772);
				break;
			case 625:
				fh.of(script_asm, (short) -1426);
				break;
			case 626:
				a.aen(script_asm, -1386572925);
				break;
			case 627:
				hy.ne(script_asm, 2088244194);
				break;
			case 628:
				us.aad(script_asm, -1649965046);
				break;
			case 629:
				dg.aqh(script_asm, -773023923);
				break;
			case 630:
				kh.uk(script_asm, (short) 14364);
				break;
			case 631:
				iw.auv(script_asm, (byte) 123);
				break;
			case 632:
				ap.afr(script_asm, -1117946810);
				break;
			case 633:
				ep.atu(script_asm, (byte) 1);
				break;
			case 634:
				nb.zu(script_asm, (byte) 3);
				break;
			case 635:
				ao.nf(script_asm, -385692924);
				break;
			case 636:
				abx.aos(script_asm, -837975914);
				break;
			case 637:
				ui.yl(script_asm, (short) -4018);
				break;
			case 638:
				qv.vd(script_asm, (byte) -78);
				break;
			case 639:
				ai.abm(script_asm, -519076408);
				break;
			case 640:
				ux.asq(script_asm, 1650364441);
				break;
			case 641:
				gr.aex(script_asm, 948872759);
				break;
			case 642:
				p.sb(script_asm, (byte) 72);
				break;
			case 643:
				kn.adf(script_asm, -1426334888);
				break;
			case 644:
				tg.afi(script_asm, (byte) -48);
				break;
			case 645:
				ak.zh(script_asm, -924699086);
				break;
			case 646:
				fj.um(script_asm, -312029879);
				break;
			case 647:
				io.agw(script_asm, (byte) -1);
				break;
			case 648:
				kt.wz(script_asm, 433894122);
				break;
			case 649:
				fa.qs(script_asm, -647009154);
				break;
			case 650:
				cb.avl(script_asm, -2128068961);
				break;
			case 651:
				ed.ns(script_asm, 1553358720);
				break;
			case 652:
				df.ahf(script_asm, (byte) 72);
				break;
			case 653:
				s.aem(script_asm, -909317496);
				break;
			case 654:
				ae.ei(script_asm, -1245312165);
				break;
			case 655:
				ln.zv(script_asm, (byte) 85);
				break;
			case 656:
				cv.acr(script_asm, 1563509155);
				break;
			case 657:
				g.gr(script_asm, 1829355784);
				break;
			case 658:
				gv.apj(script_asm, (byte) -26);
				break;
			case 659:
				kz.ni(script_asm, -2001044197);
				break;
			case 660:
				afc.add(script_asm, (byte) -3);
				break;
			case 661:
				kd.bm(script_asm, (byte) 0);
				break;
			case 662:
				wr.tn(script_asm, 405929448);
				break;
			case 663:
				af.acv(script_asm, 2018872116);
				break;
			case 664:
				afg.wl(script_asm, -976066045);
				break;
			case 665:
				ana.abx(script_asm, -156525275);
				break;
			case 666:
				ht.sr(script_asm, (byte) 22);
				break;
			case 667:
				sp.di(script_asm, 2019826203);
				break;
			case 668:
				nc.aqj(script_asm, -810234940);
				break;
			case 669:
				hp.aal(script_asm, (byte) 19);
				break;
			case 670:
				wn.ha(script_asm, -2043945904);
				break;
			case 671:
				zx.xe(script_asm, -620293865);
				break;
			case 672:
				kc.alr(script_asm, 1272628370);
				break;
			case 673:
				ut.cc(script_asm, -1863966322);
				break;
			case 674:
				nl.vb(script_asm, -356555842);
				break;
			case 675:
				nn.act(script_asm, -1869095925);
				break;
			case 676:
				tg.agg(script_asm, (byte) -79);
				break;
			case 677:
				ef.oj(script_asm, -1799079738);
				break;
			case 678:
				au.ael(script_asm, 89155324);
				break;
			case 679:
				ey.cn(script_asm, -1806627836);
				break;
			case 680:
				ch.ke(script_asm, (byte) 44);
				break;
			case 681:
				yu.adb(script_asm, 346805955);
				break;
			case 682:
				qe.ph(script_asm, -561169255);
				break;
			case 683:
				lu.kf(script_asm, (short) -18501);
				break;
			case 684:
				if_.vq(script_asm, 1868713669);
				break;
			case 685:
				fm.xt(script_asm, -1003999327);
				break;
			case 686:
				mc.fx(script_asm, (short) 128);
				break;
			case 687:
				fa.gs(script_asm, 1471148299);
				break;
			case 688:
				aen.zq(script_asm, (byte) 29);
				break;
			case 689:
				sy.afn(script_asm, -2005168834);
				break;
			case 690:
				qj.yu(script_asm, (byte) 0);
				break;
			case 691:
				qm.tv(script_asm, (short) -13074);
				break;
			case 692:
				na.sv(script_asm, (byte) -32);
				break;
			case 693:
				to.cs(script_asm, -659121138);
				break;
			case 694:
				fj.ut(script_asm, (byte) 17);
				break;
			case 695:
				gt.lk(script_asm, 1055088041);
				break;
			case 696:
				pa.qq(script_asm, -370884062);
				break;
			case 697:
				d.qb(script_asm, (byte) 13);
				break;
			case 698:
				qk.agh(script_asm, -1795418611);
				break;
			case 699:
				se.th(script_asm, 245703127);
				break;
			case 700:
				ws.ih(script_asm, (byte) -39);
				break;
			case 701:
				ka.mk(script_asm, 1636757980);
				break;
			case 702:
				amj.xc(script_asm, (byte) 1);
				break;
			case 703:
				re.atl(script_asm, -1611808004);
				break;
			case 704:
				ke.yi(script_asm, -1194276274);
				break;
			case 705:
				kh.gc(script_asm, (byte) 40);
				break;
			case 706:
				ht.xu(script_asm, (short) -11670);
				break;
			case 707:
				ue.ll(script_asm, (byte) 2);
				break;
			case 708:
				yt.aak(script_asm, -611359364);
				break;
			case 709:
				ul.ahp(script_asm, 1697988276);
				break;
			case 710:
				og.yj(script_asm, 1670148456);
				break;
			case 711:
				fn.apx(script_asm, -400562279);
				break;
			case 712:
				dt.asv(script_asm, (byte) 72);
				break;
			case 713:
				gh.aoc(script_asm, (short) 169);
				break;
			case 714:
				gd.ps(script_asm, 2138184576);
				break;
			case 715:
				yh.alo(script_asm, 16711935);
				break;
			case 716:
				km.fh(script_asm, -1956139144);
				break;
			case 717:
				nh.aay(script_asm, (byte) -89);
				break;
			case 718:
				pv.zf(script_asm, 1454843174);
				break;
			case 719:
				ss.zy(script_asm, 1609219730);
				break;
			case 720:
				ud.acn(script_asm, 1059535127);
				break;
			case 721:
				j.se(script_asm, (byte) 0);
				break;
			case 722:
				aji.cx(script_asm, 491133269);
				break;
			case 723:
				ao.aqc(script_asm, 1886142077);
				break;
			case 724:
				wv.av(script_asm, 121304388);
				break;
			case 725:
				gr.pk(script_asm, 676821597);
				break;
			case 726:
				gr.ajo(script_asm, 1755235615);
				break;
			case 727:
				ew.agj(script_asm, (short) 30462);
				break;
			case 728:
				aam.adl(script_asm, -1280208622);
				break;
			case 729:
				az.hx(script_asm, 540049624);
				break;
			case 730:
				cw.sy(script_asm, 220914630);
				break;
			case 731:
				ri.aor(script_asm, -1715481196);
				break;
			case 732:
				uk.aas(script_asm, -1936130909);
				break;
			case 733:
				kg.ane(script_asm, 1925308187);
				break;
			case 734:
				ael.rs(script_asm, (byte) 0);
				break;
			case 735:
				eb.qa(script_asm, 139389809);
				break;
			case 736:
				ff.uj(script_asm, (byte) -18);
				break;
			case 737:
				nb.auc(script_asm, 2028707221);
				break;
			case 738:
				xe.q(script_asm, -1147461759);
				break;
			case 739:
				ip.or(script_asm, -1775583436);
				break;
			case 740:
				ajn.in(script_asm, -1581879613);
				break;
			case 741:
				qz.ad(script_asm, (byte) 107);
				break;
			case 742:
				pk.ajw(script_asm, (byte) -66);
				break;
			case 743:
				va.akt(script_asm, 1190961209);
				break;
			case 744:
				gd.ij(script_asm, -1738065329);
				break;
			case 745:
				de.aqr(script_asm, 1073559611);
				break;
			case 746:
				tg.abz(script_asm, 198675248);
				break;
			case 747:
				tp.on(script_asm, (byte) -124);
				break;
			case 748:
				dz.f(script_asm, 1223930850);
				break;
			case 749:
				ahu.abf(script_asm, (byte) 0);
				break;
			case 750:
				of.aol(script_asm, 1723802839);
				break;
			case 751:
				acz.ago(script_asm, (byte) -64);
				break;
			case 752:
				dq.dy(script_asm, (byte) 124);
				break;
			case 753:
				rc.aon(script_asm, -2058623545);
				break;
			case 754:
				ci.xr(script_asm, (byte) 99);
				break;
			case 755:
				gn.alg(script_asm, -40037972);
				break;
			case 756:
				ni.vx(script_asm, (byte) 116);
				break;
			case 757:
				vj.anp(script_asm, -1198366419);
				break;
			case 758:
				kn.zr(script_asm, 1276549174);
				break;
			case 759:
				ah.atz(script_asm, (byte) -122);
				break;
			case 760:
				gs.adr(script_asm, 1605770906);
				break;
			case 761:
				og.amv(script_asm, -1608958006);
				break;
			case 762:
				re.anf(script_asm, -2064147163);
				break;
			case 763:
				fa.ano(script_asm, (short) 2858);
				break;
			case 764:
				pp.aek(script_asm, (short) 8218);
				break;
			case 765:
				hb.aew(script_asm, 1882122541);
				break;
			case 766:
				ug.ahk(script_asm, (byte) 0);
				break;
			case 767:
				av.mg(script_asm, -1595658456);
				break;
			case 768:
				hw.aqm(script_asm, (short) 1000);
				break;
			case 769:
				lm.ss(script_asm, 695869449);
				break;
			case 770:
				kv.wd(script_asm, (byte) -50);
				break;
			case 771:
				fq.fv(script_asm, -521835264);
				break;
			case 772:
				kd.wb(script_asm, 1576327180);
				break;
			case 773:
				dq.aeb(script_asm, 1106927471);
				break;
			case 774:
				fs.aft(script_asm, -2133965151);
				break;
			case 775:
				uf.gg(script_asm, -100698662);
				break;
			case 776:
				ng.ada(script_asm, (short) -1286);
				break;
			case 777:
				ns.xf(script_asm, -568039502);
				break;
			case 778:
				rg.acz(script_asm, -1964437815);
				break;
			case 779:
				ch.tb(script_asm, (byte) 0);
				break;
			case 780:
				afb.cr(script_asm, (byte) -112);
				break;
			case 781:
				oo.m(script_asm, (byte) 46);
				break;
			case 782:
				ll.wy(script_asm, (byte) 15);
				break;
			case 783:
				vy.qw(script_asm, 756070635);
				break;
			case 784:
				kv.agp(script_asm, 258785031);
				break;
			case 785:
				t.akg(script_asm, 1978559618);
				break;
			case 786:
				ig.st(script_asm, -1013775859);
				break;
			case 787:
				tq.aoi(script_asm, -2123263424);
				break;
			case 788:
				aam.ot(script_asm, 415882700);
				break;
			case 789:
				pn.ata(script_asm, 1125313272);
				break;
			case 790:
				amj.ng(script_asm, (byte) 24);
				break;
			case 791:
				hu.yr(script_asm, 429206026);
				break;
			case 792:
				nx.aej(script_asm, 54901707);
				break;
			case 793:
				uu.aiz(script_asm, -1954207401);
				break;
			case 794:
				nv.aci(script_asm, -1386189861);
				break;
			case 795:
				nv.xw(script_asm, 1337056719);
				break;
			case 796:
				su.api(script_asm, -2026735157);
				break;
			case 797:
				ow.abk(script_asm, -660505673);
				break;
			case 798:
				kg.aio(script_asm, (byte) -43);
				break;
			case 799:
				agk.aqs(script_asm, (byte) 12);
				break;
			case 800:
				qt.zw(script_asm, (byte) -52);
				break;
			case 801:
				dz.va(script_asm, -1702793727);
				break;
			case 802:
				gp.ju(script_asm, -1411810802);
				break;
			case 803:
				agu.akc(script_asm, -80974736);
				break;
			case 804:
				uk.y(script_asm, -828757736);
				break;
			case 805:
				afq.rr(script_asm, (byte) -123);
				break;
			case 806:
				kx.wc(script_asm, (byte) 4);
				break;
			case 807:
				su.abp(script_asm, -1742215025);
				break;
			case 808:
				xl.ahz(script_asm, 1727499732);
				break;
			case 809:
				t.ajq(script_asm, (byte) 2);
				break;
			case 810:
				agv.wp(script_asm, (short) 18912);
				break;
			case 811:
				gz.aoa(script_asm, -944864136);
				break;
			case 812:
				qu.fw(script_asm, (byte) 0);
				break;
			case 813:
				qt.lw(script_asm, 1817105171);
				break;
			case 814:
				aig.asx(script_asm, (byte) 88);
				break;
			case 815:
				uj.gq(script_asm, -1288161621);
				break;
			case 816:
				sr.eb(script_asm, 2076933369);
				break;
			case 817:
				zr.aml(script_asm, 136119476);
				break;
			case 818:
				wq.auf(script_asm, 402402542);
				break;
			case 819:
				rr.arx(script_asm, (byte) 64);
				break;
			case 820:
				ew.yz(script_asm, (short) 256);
				break;
			case 821:
				fx.gf(script_asm, 1805836237);
				break;
			case 822:
				ahm.aho(script_asm, -878701321);
				break;
			case 823:
				agh.atb(script_asm, 300619274);
				break;
			case 824:
				gj.ajg(script_asm, 560680387);
				break;
			case 825:
				nl.aed(script_asm, -1590972466);
				break;
			case 826:
				b.ox(script_asm, (byte) -32);
				break;
			case 827:
				ub.lq(script_asm, -343140446);
				break;
			case 828:
				tq.iv(script_asm, -885993426);
				break;
			case 829:
				fo.xk(script_asm, (short) 179);
				break;
			case 830:
				uf.adp(script_asm, -1338535440);
				break;
			case 831:
				au.aps(script_asm, (byte) -56);
				break;
			case 832:
				zh.bn(script_asm, -1853673804);
				break;
			case 833:
				ajd.aqu(script_asm, (byte) 48);
				break;
			case 834:
				ni.fg(script_asm, 1049130598);
				break;
			case 835:
				cy.hg(script_asm, -2121120571);
				break;
			case 836:
				pt.agn(script_asm, 2143645216);
				break;
			case 837:
				rv.aco(script_asm, -1014650997);
				break;
			case 838:
				fn.aae(script_asm, -780816300);
				break;
			case 839:
				aac.avd(script_asm, -16711936);
				break;
			case 840:
				ma.ahl(script_asm, 1094375919);
				break;
			case 841:
				ahk.jp(script_asm, (byte) 1);
				break;
			case 842:
				kj.hz(script_asm, 462808815);
				break;
			case 843:
				qr.arr(script_asm, 2077327346);
				break;
			case 844:
				kq.ajd(script_asm, (byte) 2);
				break;
			case 845:
				nk.abo(script_asm, 8460615);
				break;
			case 846:
				cv.yd(script_asm, (short) 3856);
				break;
			case 847:
				og.abe(script_asm, -774627712);
				break;
			case 848:
				sy.kd(script_asm, -34740544);
				break;
			case 849:
				nl.re(script_asm, (byte) 0);
				break;
			case 850:
				wz.agu(script_asm, 872652984);
				break;
			case 851:
				uu.dg(script_asm, (byte) 120);
				break;
			case 852:
				s.oo(script_asm, (byte) 10);
				break;
			case 853:
				rz.aeo(script_asm, (byte) -40);
				break;
			case 854:
				ac.tz(script_asm, (byte) 42);
				break;
			case 855:
				ra.zn(script_asm, 2013941901);
				break;
			case 856:
				eh.apr(script_asm, (byte) 93);
				break;
			case 857:
				os.ci(script_asm, 53972141);
				break;
			case 858:
				kf.jq(script_asm, 1953393830);
				break;
			case 859:
				pl.fp(script_asm, -2146985659);
				break;
			case 860:
				aij.asm(script_asm, (byte) 24);
				break;
			// There is no case 861. That opcode reaches the default branch and throws.
			case 862:
				agz.ki(script_asm, (short) -14524);
				break;
			case 863:
				ads.aeq(script_asm, (byte) 0);
				break;
			case 864:
				// Counterpart of case 44: the same pv.ba call with false instead of true.
				pv.ba(false, script_asm, -346689413);
				break;
			case 865:
				aih.aaq(script_asm, (byte) -7);
				break;
			case 866:
				co.asd(script_asm, (byte) -46);
				break;
			case 867:
				kj.ag(script_asm, 1774718077);
				break;
			case 868:
				kw.qc(script_asm, 1411329357);
				break;
			case 869:
				qb.alh(script_asm, (byte) -81);
				break;
			case 870:
				dd.aju(script_asm, -2059841489);
				break;
			case 871:
				ut.hp(script_asm, (byte) 45);
				break;
			case 872:
				eq.akj(script_asm, -357078101);
				break;
			case 873:
				agf.sg(script_asm, (byte) 2);
				break;
			case 874:
				fc.ajv(script_asm, (byte) 55);
				break;
			case 875:
				ag.nz(script_asm, (byte) 10);
				break;
			case 876:
				acg.afq(script_asm, 14903095);
				break;
			case 877:
				ala.aop(script_asm, -554971587);
				break;
			case 878:
				eh.by(script_asm, -1603465123);
				break;
			case 879:
				alq.akl(script_asm, (byte) 1);
				break;
			case 880:
				dq.kb(script_asm, 1190177423);
				break;
			case 881:
				ow.sn(script_asm, (short) 6191);
				break;
			case 882:
				fi.ul(script_asm, (byte) 109);
				break;
			case 883:
				sg.ais(script_asm, (short) 26109);
				break;
			case 884:
				yd.apf(script_asm, 2026133118);
				break;
			case 885:
				amr.gx(script_asm, -733775006);
				break;
			case 886:
				qb.ae(script_asm, 747756969);
				break;
			case 887:
				// The only opcode whose handler lives in this class. See resolveObject below for
				// its stack effect.
				resolveObject(script_asm, 2088349441);
				break;
			case 888:
				ol.alq(script_asm, 1292811594);
				break;
			case 889:
				ny.aq(script_asm, 65535);
				break;
			case 890:
				wa.ala(script_asm, -1814632566);
				break;
			case 891:
				gy.wu(script_asm, 267926192);
				break;
			case 892:
				hp.ahx(script_asm, (short) -22335);
				break;
			case 893:
				ajy.aez(script_asm, -447182423);
				break;
			case 894:
				lg.zi(script_asm, -1529985057);
				break;
			case 895:
				qc.vy(script_asm, 327183558);
				break;
			case 896:
				d.ack(script_asm, -1694498816);
				break;
			case 897:
				ahh.amm(script_asm, -662059740);
				break;
			case 898:
				gh.auy(script_asm, -1785726448);
				break;
			case 899:
				sa.adk(script_asm, (byte) -13);
				break;
			case 900:
				eg.qm(script_asm, (short) 10047);
				break;
			case 901:
				yy.aab(script_asm, 668939187);
				break;
			case 902:
				nv.abt(script_asm, -1854829015);
				break;
			case 903:
				fj.anz(script_asm, 1715859839);
				break;
			case 904:
				qg.vs(script_asm, (short) 12239);
				break;
			case 905:
				wu.uu(script_asm, (byte) -27);
				break;
			case 906:
				og.kl(script_asm, (byte) -78);
				break;
			case 907:
				hz.ans(script_asm, -877621731);
				break;
			case 908:
				d.jg(script_asm, 1828340717);
				break;
			case 909:
				fm.bu(script_asm, -1862046625);
				break;
			case 910:
				eb.ajj(script_asm, 24155246);
				break;
			case 911:
				eu.aee(script_asm, 1962816421);
				break;
			case 912:
				mv.aso(script_asm, (byte) 1);
				break;
			case 913:
				i.zp(script_asm, (byte) 5);
				break;
			case 914:
				vy.z(script_asm, 513788198);
				break;
			case 915:
				nq.jr(script_asm, (byte) 0);
				break;
			case 916:
				nh.vu(script_asm, -330538394);
				break;
			case 917:
				zm.uf(script_asm, -606644611);
				break;
			case 918:
				eb.ls(script_asm, 19818933);
				break;
			case 919:
				ai.aus(script_asm, (byte) 103);
				break;
			case 920:
				jq.ain(script_asm, 1205484354);
				break;
			case 921:
				wx.he(script_asm, -417248136);
				break;
			case 922:
				wy.vn(script_asm, (byte) -54);
				break;
			case 923:
				lj.rm(script_asm, 637824373);
				break;
			case 924:
				km.aef(script_asm, 1973386818);
				break;
			case 925:
				qi.ga(script_asm, 1284484601);
				break;
			case 926:
				oa.alk(script_asm, -2123772695);
				break;
			case 927:
				pk.ajl(script_asm, -1660458922);
				break;
			case 928:
				xz.cu(script_asm, -477586838);
				break;
			case 929:
				ut.ady(script_asm, -426223629);
				break;
			case 930:
				tq.ub(script_asm, -1977244054);
				break;
			case 931:
				cc.lx(script_asm, (byte) 0);
				break;
			case 932:
				uk.afl(script_asm, 1272515231);
				break;
			case 933:
				jc.apk(script_asm, 553940923);
				break;
			case 934:
				uj.gi(script_asm, (byte) -73);
				break;
			case 935:
				hj.agq(script_asm, (short) 31535);
				break;
			case 936:
				fj.agf(script_asm, 2082552850);
				break;
			case 937:
				sp.ald(script_asm, 1911272716);
				break;
			case 938:
				kp.auo(script_asm, -888973465);
				break;
			case 939:
				rk.asb(script_asm, 1868964129);
				break;
			case 940:
				tt.hu(script_asm, (byte) -49);
				break;
			case 941:
				yj.ahh(script_asm, (byte) 55);
				break;
			case 942:
				afu.alf(script_asm, (byte) 41);
				break;
			case 943:
				kn.np(script_asm, 449832967);
				break;
			case 944:
				ee.nt(script_asm, (short) -13929);
				break;
			case 945:
				h.apm(script_asm, (short) 6410);
				break;
			case 946:
				th.adv(script_asm, -881427774);
				break;
			case 947:
				to.atw(script_asm, -1332738747);
				break;
			case 948:
				aie.qd(script_asm, 502479457);
				break;
			case 949:
				lw.aip(script_asm, -783662570);
				break;
			case 950:
				ae.akq(script_asm, (byte) 75);
				break;
			case 951:
				hp.avu(script_asm, -516445111);
				break;
			case 952:
				hr.qo(script_asm, 300668414);
				break;
			case 953:
				aiz.ax(script_asm, -1981249864);
				break;
			case 954:
				nl.rq(script_asm, 1915138169);
				break;
			case 955:
				yg.aua(script_asm, (byte) 46);
				break;
			case 956:
				gs.sd(script_asm, -1232048585);
				break;
			case 957:
				ff.tx(script_asm, 1945248505);
				break;
			case 958:
				qz.bp(script_asm, (byte) 76);
				break;
			case 959:
				hb.ui(script_asm, -1154183135);
				break;
			case 960:
				kh.as(script_asm, -582744688);
				break;
			case 961:
				or.apa(script_asm, 584102849);
				break;
			case 962:
				ahp.qh(script_asm, (byte) 0);
				break;
			case 963:
				gh.acb(script_asm, (byte) 112);
				break;
			case 964:
				ah.auq(script_asm, -1198568597);
				break;
			case 965:
				uf.qz(script_asm, (byte) 4);
				break;
			case 966:
				rf.aoo(script_asm, 553164713);
				break;
			case 967:
				ao.mm(script_asm, -771140869);
				break;
			case 968:
				ady.dn(script_asm, 1603417343);
				break;
			case 969:
				wq.ct(script_asm, 473506033);
				break;
			case 970:
				dw.we(script_asm, 1258969763);
				break;
			case 971:
				lm.akr(script_asm, (short) 1000);
				break;
			case 972:
				rr.om(script_asm, 2138198191);
				break;
			case 973:
				ea.tg(script_asm, (short) -18448);
				break;
			case 974:
				ad.px(script_asm, (short) -26690);
				break;
			case 975:
				do_.ant(script_asm, -1409724444);
				break;
			case 976:
				ud.xn(script_asm, 1842999624);
				break;
			case 977:
				qy.yv(script_asm, (byte) -126);
				break;
			case 978:
				io.eo(script_asm, (byte) 22);
				break;
			case 979:
				yg.o(script_asm, (byte) 1);
				break;
			case 980:
				gg.mf(script_asm, (short) 6090);
				break;
			case 981:
				aik.aom(script_asm, (byte) 5);
				break;
			case 982:
				ni.ah(script_asm, (byte) -68);
				break;
			case 983:
				ud.alc(script_asm, 44548464);
				break;
			case 984:
				rm.wk(script_asm, (byte) 113);
				break;
			case 985:
				adq.ny(script_asm, -957788096);
				break;
			// There is no case 986. That opcode reaches the default branch and throws.
			case 987:
				cc.gk(script_asm, (byte) 20);
				break;
			case 988:
				lm.ary(script_asm, (byte) 106);
				break;
			case 989:
				wn.aog(script_asm, 782670963);
				break;
			case 990:
				sz.ajz(script_asm, (short) 285);
				break;
			case 991:
				ge.yq(script_asm, -1000843037);
				break;
			case 992:
				uj.arh(script_asm, (byte) 89);
				break;
			case 993:
				abd.amf(script_asm, (byte) -91);
				break;
			case 994:
				akg.aln(script_asm, -410970268);
				break;
			case 995:
				wm.avt(script_asm, 1730626086);
				break;
			case 996:
				vt.rl(script_asm, (byte) 124);
				break;
			case 997:
				ex.pn(script_asm, (byte) -38);
				break;
			case 998:
				tz.arv(script_asm, 210958713);
				break;
			case 999:
				gl.tw(script_asm, (byte) 24);
				break;
			case 1000:
				afj.afs(script_asm, 93849880);
				break;
			case 1001:
				og.ard(script_asm, (byte) 24);
				break;
			case 1002:
				afj.aqp(script_asm, (byte) 50);
				break;
			case 1003:
				zl.mt(script_asm, 2103606385);
				break;
			case 1004:
				aer.fm(script_asm, (byte) -37);
				break;
			case 1005:
				ff.tk(script_asm, (byte) -115);
				break;
			case 1006:
				gm.aeu(script_asm, (byte) -18);
				break;
			case 1007:
				up.ajs(script_asm, (byte) -121);
				break;
			case 1008:
				sj.app(script_asm, -2120250680);
				break;
			case 1009:
				gk.ej(script_asm, (byte) -65);
				break;
			case 1010:
				gb.afg(script_asm, -1657932087);
				break;
			case 1011:
				mr.aav(script_asm, -1663713067);
				break;
			case 1012:
				xl.ea(script_asm, -2100530392);
				break;
			case 1013:
				// Counterpart of case 250: the same ff.bx call with true instead of false.
				ff.bx(true, script_asm, (byte) -7);
				break;
			case 1014:
				fb.a(script_asm, 127879065);
				break;
			case 1015:
				gs.yx(script_asm, (byte) 5);
				break;
			case 1016:
				yc.ajf(script_asm, -243740006);
				break;
			case 1017:
				nm.apv(script_asm, (short) 771);
				break;
			case 1018:
				gv.acy(script_asm, (byte) 8);
				break;
			case 1019:
				mo.ol(script_asm, 1308696134);
				break;
			case 1020:
				ck.if__2(script_asm, 1546895768);
				break;
			case 1021:
				oz.aoe(script_asm, 1974493037);
				break;
			case 1022:
				adc.c(script_asm, -2107259748);
				break;
			case 1023:
				fa.alm(script_asm, (byte) 7);
				break;
			case 1024:
				rt.ahw(script_asm, 1226242871);
				break;
			case 1025:
				su.jx(script_asm, 1162602004);
				break;
			case 1026:
				yy.cm(script_asm, 1743368978);
				break;
			case 1027:
				cg.xp(script_asm, (byte) 8);
				break;
			case 1028:
				uk.oh(script_asm, (byte) 12);
				break;
			case 1029:
				ait.ake(script_asm, -696045975);
				break;
			case 1030:
				sv.aea(script_asm, (byte) -95);
				break;
			case 1031:
				nv.arj(script_asm, -2140399824);
				break;
			case 1032:
				rp.w(script_asm, (byte) 106);
				break;
			case 1033:
				ca.asu(script_asm, -1312292790);
				break;
			case 1034:
				gp.vr(script_asm, -75126660);
				break;
			case 1035:
				fx.aui(script_asm, 2124459621);
				break;
			case 1036:
				aa.apu(script_asm, 1786273927);
				break;
			case 1037:
				ph.ee(script_asm, -1473017952);
				break;
			case 1038:
				ee.ir(script_asm, -1570420609);
				break;
			case 1039:
				jp.amj(script_asm, (byte) 0);
				break;
			case 1040:
				tr.iz(script_asm, (byte) -6);
				break;
			case 1041:
				qp.gz(script_asm, (byte) 1);
				break;
			case 1042:
				yu.is(script_asm, -1486648212);
				break;
			case 1043:
				sj.at(script_asm, (byte) 104);
				break;
			case 1044:
				tc.apn(script_asm, 278259701);
				break;
			case 1045:
				yu.akd(script_asm, -1898024040);
				break;
			case 1046:
				aa.hb(script_asm, 1216591231);
				break;
			case 1047:
				ec.ml(script_asm, -1034089448);
				break;
			case 1048:
				v.amx(script_asm, (byte) 4);
				break;
			case 1049:
				nl.agc(script_asm, (byte) 23);
				break;
			case 1050:
				rz.amq(script_asm, 1348749999);
				break;
			case 1051:
				rk.cw(script_asm, -1701765737);
				break;
			case 1052:
				c.adc(script_asm, -789864127);
				break;
			case 1053:
				hg.da(script_asm, -1276300559);
				break;
			case 1054:
				qv.rw(script_asm, -1437047677);
				break;
			case 1055:
				eq.oq(script_asm, -358359891);
				break;
			case 1056:
				uz.aat(script_asm, 1239984833);
				break;
			case 1057:
				py.ua(script_asm, 923338324);
				break;
			case 1058:
				qb.oc(script_asm, -1208286818);
				break;
			case 1059:
				ul.auh(script_asm, (byte) 0);
				break;
			case 1060:
				ob.aec(script_asm, (short) 255);
				break;
			case 1061:
				oz.agy(script_asm, -2004926184);
				break;
			case 1062:
				ak.aia(script_asm, (byte) 1);
				break;
			case 1063:
				hm.anq(script_asm, 1186197049);
				break;
			case 1064:
				gz.qt(script_asm, 942985670);
				break;
			case 1065:
				j.aqw(script_asm, (byte) -27);
				break;
			case 1066:
				qp.nj(script_asm, (byte) 69);
				break;
			case 1067:
				ahj.arq(script_asm, (byte) -49);
				break;
			case 1068:
				ey.all(script_asm, -50660976);
				break;
			case 1069:
				tc.ic(script_asm, 1940591391);
				break;
			case 1070:
				fm.dd(script_asm, -1449120310);
				break;
			case 1071:
				kn.gw(script_asm, 203009375);
				break;
			case 1072:
				oz.lr(script_asm, -900627901);
				break;
			case 1073:
				vq.zb(script_asm, 71919612);
				break;
			case 1074:
				aex.aw(script_asm, -1761999210);
				break;
			case 1075:
				ng.akf(script_asm, 895029564);
				break;
			case 1076:
				my.aue(script_asm, -2072287096);
				break;
			case 1077:
				yq.ahd(script_asm, 1972387981);
				break;
			case 1078:
				nb.bl(script_asm, (byte) 1);
				break;
			case 1079:
				ky.p(script_asm, 2142512591);
				break;
			case 1080:
				aa.na(script_asm, (byte) 72);
				break;
			case 1081:
				ph.ww(script_asm, (byte) -78);
				break;
			case 1082:
				qh.ao(script_asm, -282708379);
				break;
			case 1083:
				m.adz(script_asm, 1466441695);
				break;
			case 1084:
				aif.anu(script_asm, (byte) 94);
				break;
			case 1085:
				pp.jn(script_asm, -1437651401);
				break;
			case 1086:
				nn.rg(script_asm, -1205070644);
				break;
			case 1087:
				fl.akb(script_asm, (byte) -84);
				break;
			case 1088:
				acr.aqv(script_asm, 811015849);
				break;
			case 1089:
				vm.ahy(script_asm, 560863202);
				break;
			case 1090:
				mv.yk(script_asm, -1866369618);
				break;
			case 1091:
				do_.ri(script_asm, -1320110909);
				break;
			case 1092:
				tj.abu(script_asm, -351844520);
				break;
			case 1093:
				ip.abq(script_asm, -459842724);
				break;
			case 1094:
				kx.al(script_asm, (byte) -38);
				break;
			case 1095:
				uv.fl(script_asm, 1157602635);
				break;
			case 1096:
				amb.aja(script_asm, 829207142);
				break;
			case 1097:
				uf.aaz(script_asm, (short) 8192);
				break;
			case 1098:
				uf.aut(script_asm, -835477157);
				break;
			case 1099:
				lh.s(script_asm, 757006189);
				break;
			case 1100:
				cx.ahm(script_asm, 202578987);
				break;
			case 1101:
				wp.wg(script_asm, (byte) -65);
				break;
			case 1102:
				vj.aeh(script_asm, (byte) -126);
				break;
			case 1103:
				zt.arz(script_asm, (byte) -127);
				break;
			case 1104:
				j.avj(script_asm, 1105292202);
				break;
			case 1105:
				fr.aap(script_asm, -1535458224);
				break;
			case 1106:
				pu.aqg(script_asm, 703854564);
				break;
			case 1107:
				tf.co(script_asm, -1381748562);
				break;
			case 1108:
				pc.yb(script_asm, (byte) 2);
				break;
			case 1109:
				qu.apt(script_asm, -536105317);
				break;
			case 1110:
				rd.ku(script_asm, -1212427878);
				break;
			case 1111:
				qi.mw(script_asm, -1058917123);
				break;
			case 1112:
				if_.ask(script_asm, 253663503);
				break;
			case 1113:
				i.ht(script_asm, -514437427);
				break;
			case 1114:
				rz.arb(script_asm, 1090333363);
				break;
			case 1115:
				ud.afw(script_asm, (byte) 125);
				break;
			case 1116:
				amc.po(script_asm, 665967442);
				break;
			case 1117:
				qd.hv(script_asm, -1373160223);
				break;
			case 1118:
				sf.ca(script_asm, -1975462618);
				break;
			case 1119:
				yq.alv(script_asm, -2025005343);
				break;
			case 1120:
				to.alt(script_asm, -286732374);
				break;
			case 1121:
				ga.akz(script_asm, -59401753);
				break;
			case 1122:
				dd.aod(script_asm, 2061334918);
				break;
			case 1123:
				ap.hy(script_asm, -2070565230);
				break;
			case 1124:
				kq.xx(script_asm, (byte) -56);
				break;
			case 1125:
				nh.ti(script_asm, (short) 907);
				break;
			case 1126:
				ku.rn(script_asm, -563513071);
				break;
			case 1127:
				og.g(script_asm, -806177757);
				break;
			case 1128:
				sj.acs(script_asm, -684526494);
				break;
			case 1129:
				g.qu(script_asm, (byte) -111);
				break;
			case 1130:
				nx.amc(script_asm, (byte) -12);
				break;
			case 1131:
				uq.ok(script_asm, (byte) 8);
				break;
			case 1132:
				ey.aql(script_asm, -193310663);
				break;
			case 1133:
				oc.bv(script_asm, 54288111);
				break;
			case 1134:
				io.aqz(script_asm, -1308813882);
				break;
			case 1135:
				rp.ey(script_asm, (byte) -119);
				break;
			case 1136:
				pf.zt(script_asm, -1887752857);
				break;
			case 1137:
				fl.ya(script_asm, -201830070);
				break;
			case 1138:
				dl.afb(script_asm, (byte) 8);
				break;
			case 1139:
				ff.anj(script_asm, (byte) 81);
				break;
			case 1140:
				ku.atp(script_asm, (short) 1169);
				break;
			case 1141:
				gs.aud(script_asm, (byte) -16);
				break;
			case 1142:
				kf.fa(script_asm, -313848553);
				break;
			case 1143:
				cg.aqo(script_asm, (byte) 21);
				break;
			case 1144:
				gt.v(script_asm, (byte) 96);
				break;
			case 1145:
				dd.aib(script_asm, (byte) 125);
				break;
			case 1146:
				l.wf(script_asm, -1871954212);
				break;
			case 1147:
				yq.l(script_asm, -1810787174);
				break;
			// Reached for any negative opcode, any opcode above 1147, and the gaps 232, 417, 487,
			// 861 and 986. The bare RuntimeException carries no message. It is caught just below
			// and wrapped like any handler failure, so callers cannot tell an unknown opcode from
			// a failing handler by exception type alone.
			default:
				throw new RuntimeException();
			}
		} catch (RuntimeException localRT) {
			// Only RuntimeException and its subclasses are intercepted here. Any other throwable a
			// handler raises passes out unwrapped. The tag is "dr.s()", which differs from this
			// method's name; keep it as it is so the reported tag still matches.
			throw yu.b(localRT, "dr.s(" + ')');
		}
	}

	/**
	 * Handler for opcode 887. It takes one packed int from the int stack h and puts back either -1
	 * or a value derived from the looked-up object. The field a is adjusted twice by the same
	 * constant with opposite signs, so after a normal return a holds exactly the value it had on
	 * entry. If qo.h throws between the two adjustments, a is left changed.
	 */
	static final void resolveObject(final vh script_asm, int dummy) {
		try {
			// The first adjustment moves a, and the product of the new a with the fixed multiplier
			// is the slot that is read. Removing or reordering either adjustment would make the
			// read and the later write hit different slots. It would also leave a changed after
			// return. An index outside h throws ArrayIndexOutOfBoundsException, which is rethrown
			// with the tag "dr.afo()".
			int value = script_asm.h[((script_asm.a -= -1276300559) * 1459453457)];
			// Bits 14..27 of the packed value. Example: value = (5 << 14) | 3 = 81923 gives
			// modelId 5. The >> is arithmetic, but the 0x3fff mask drops the sign copies, so a
			// negative input still yields 0..16383. Bits 28..31 never reach either id.
			int modelId = value >> 14 & 0x3fff;
			// The low 14 bits, in the range 0..16383. For 81923 this is 3.
			int shapeId = value & 0x3fff;
			// qo.h can return null; the branch below is what handles that case.
			amn object = qo.h(modelId, shapeId);
			if (object == null) {
				// The second adjustment undoes the first one. The write goes to one slot below the
				// position that the restored a maps to. A failed lookup stores -1 unchanged,
				// without applying the multiplier used in the other branch.
				script_asm.h[((script_asm.a -= 1276300559) * 1459453457 - 1)] = -1;
			} else {
				// The object's a field is multiplied by a fixed constant before it is stored, with
				// the int product wrapping on overflow. Code that reads this slot sees the
				// product, not object.a itself.
				script_asm.h[((script_asm.a -= 1276300559) * 1459453457 - 1)] = (902381231 * object.a);
			}
		} catch (RuntimeException localRT) {
			// This tag is "dr.afo()". It is distinct from the dispatcher's tag, so a failure
			// raised inside this handler is rethrown by the dispatcher wrapped a second time.
			throw yu.b(localRT, "dr.afo(" + ')');
		}
	}

	public static byte[][][] buildShapeMasks(int size, int dummy) {
		try {
			// invSize always equals size. Both names appear in the array lengths and loop bounds,
			// so the two must stay equal for the size*size layout to hold.
			int invSize = size;
			// The array length must stay 8 because blocks 0..7 are filled below. Each block
			// allocates its own inner array of 4.
			byte[][][] out = new byte[8][][];

			// Block 0
			out[0] = new byte[4][];

			// Unset cells rely on the zero fill of a new byte array, so each mask only ever writes
			// -1 and never clears a cell.
			byte[] triangle1 = new byte[invSize * invSize];
			// Rows run top to bottom in x order here, and columns left to right in y order.
			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					// Includes the diagonal. Example, size 3: rows 100, 110, 111, so 6 of 9 cells
					// are set; in general size*(size+1)/2 cells.
					if (y <= x) {
						triangle1[index] = -1;
					}
				}
			}
			out[0][0] = triangle1;

			byte[] triangle2 = new byte[invSize * invSize];

			// x counts down, so row 0 holds x = size-1. This mirrors triangle1 vertically.
			// Example, size 3: rows 111, 110, 100.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < size; ++y, ++index) {
					if (y <= x) {
						triangle2[index] = -1;
					}
				}
			}
			out[0][1] = triangle2;

			byte[] triangle3 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					// The opposite test to triangle1 in the same order, so the two overlap on the
					// diagonal. Example, size 3: rows 111, 011, 001.
					if (y >= x) {
						triangle3[index] = -1;
					}
				}
			}
			out[0][2] = triangle3;

			byte[] triangle4 = new byte[invSize * invSize];
			// Mirrors triangle3 vertically and pairs with triangle2, the two sharing the
			// anti-diagonal. Example, size 3: rows 001, 011, 111.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (y >= x) {
						triangle4[index] = -1;
					}
				}
			}
			out[0][3] = triangle4;

			// Block 1
			out[1] = new byte[4][];

			byte[] invTriangle1 = new byte[invSize * invSize];

			// Block 1 uses slopes of one half (x >> 1) and two (x << 1) instead of one. Example
			// for this mask, size 4: x = 3, 2, 1, 0 gives rows 1100, 1100, 1000, 1000.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (y <= x >> 1) {
						invTriangle1[index] = -1;
					}
				}
			}
			out[1][0] = invTriangle1;

			byte[] invTriangle2 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (index >= 0 && index < invTriangle2.length) {
						// Example, size 4: x = 0, 1, 2, 3 gives rows 1111, 0011, 0000, 0000. For x
						// >= size/2 the threshold 2x is at least size, so those rows stay empty.
						if (y >= x << 1) {
							invTriangle2[index] = -1;
						}
					}
				}
			}
			out[1][1] = invTriangle2;

			byte[] invTriangle3 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				// y counts down, so column 0 holds y = size-1. This mirrors the mask horizontally.
				// Example, size 4: rows 0001, 0001, 0011, 0011.
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x >> 1) {
						invTriangle3[index] = -1;
					}
				}
			}
			out[1][2] = invTriangle3;

			byte[] invTriangle4 = new byte[invSize * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Both loops count down, so this is invTriangle2 mirrored both ways. Example,
					// size 4: rows 0000, 0000, 0011, 1111.
					if (y >= x << 1) {
						invTriangle4[index] = -1;
					}
				}
			}
			out[1][3] = invTriangle4;

			// Block 2
			out[2] = new byte[4][];

			// Block 2 applies the same two tests as block 1 under the remaining row and column
			// orders.
			byte[] block2_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0011, 0011, 0001, 0001. This is out[1][0] mirrored
					// horizontally.
					if (y <= x >> 1) {
						block2_triangle1[index] = -1;
					}
				}
			}
			out[2][0] = block2_triangle1;

			byte[] block2_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0000, 0000, 1100, 1111. This is out[1][1] mirrored
					// vertically.
					if (y >= x << 1) {
						block2_triangle2[index] = -1;
					}
				}
			}
			out[2][1] = block2_triangle2;

			byte[] block2_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1000, 1000, 1100, 1100.
					if (y <= x >> 1) {
						block2_triangle3[index] = -1;
					}
				}
			}
			out[2][2] = block2_triangle3;

			byte[] block2_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1111, 1100, 0000, 0000.
					if (y >= x << 1) {
						block2_triangle4[index] = -1;
					}
				}
			}
			out[2][3] = block2_triangle4;

			// Block3
			out[3] = new byte[4][];

			// Block 3 keeps block 1's loop orders index for index but flips each inequality.
			// out[3][k] covers the other side of out[1][k]'s edge, and both set the edge cells.
			byte[] block3_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0111, 0111, 1111, 1111. Against out[1][0] (1100, 1100,
					// 1000, 1000), column 1 of the first two rows and column 0 of the last two are
					// set in both.
					if (y >= x >> 1) {
						block3_triangle1[index] = -1;
					}
				}
			}
			out[3][0] = block3_triangle1;

			byte[] block3_triangle2 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1000, 1110, 1111, 1111. It shares the cells where y =
					// 2x with out[1][1].
					if (y <= x << 1) {
						block3_triangle2[index] = -1;
					}
				}
			}
			out[3][1] = block3_triangle2;

			byte[] block3_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y >= x >> 1) {
						block3_triangle3[index] = -1;
					}
				}
			}
			out[3][2] = block3_triangle3;

			byte[] block3_triangle4 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x << 1) {
						block3_triangle4[index] = -1;
					}
				}
			}
			out[3][3] = block3_triangle4;

			// Block 4
			out[4] = new byte[4][];

			// Block 4 stands to block 2 as block 3 stands to block 1: same loop orders, inequality
			// flipped, shared edge cells.
			byte[] block4_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1110, 1110, 1111, 1111.
					if (y >= x >> 1) {
						block4_triangle1[index] = -1;
					}
				}
			}
			out[4][0] = block4_triangle1;

			byte[] block4_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y <= x << 1) {
						block4_triangle2[index] = -1;
					}
				}
			}
			out[4][1] = block4_triangle2;

			byte[] block4_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y >= x >> 1) {
						block4_triangle3[index] = -1;
					}
				}
			}
			out[4][2] = block4_triangle3;

			byte[] block4_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x << 1) {
						block4_triangle4[index] = -1;
					}
				}
			}
			out[4][3] = block4_triangle4;

			// Block 5
			out[5] = new byte[4][];
			// Block 5 splits the square straight down or across at size/2, which uses integer
			// division.
			byte[] block5_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// The test is on the column only. Example, size 4: size/2 = 2, so every row is
					// 1110. Mask 2 of this block sets columns 2..3, so column 2 is set in both.
					// For size 5, columns 0..2 here and 2..4 there.
					if (y <= invSize / 2) {
						block5_triangle1[index] = -1;
					}
				}
			}
			out[5][0] = block5_triangle1;

			byte[] block5_triangle2 = new byte[size * invSize];
			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// The test is on the row only. Example, size 4: rows 0..2 full and row 3
					// empty. It pairs with mask 3, and both include row 2.
					if (x <= size / 2) {
						block5_triangle2[index] = -1;
					}
				}
			}
			out[5][1] = block5_triangle2;

			byte[] block5_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y >= invSize / 2) {
						block5_triangle3[index] = -1;
					}
				}
			}
			out[5][2] = block5_triangle3;

			byte[] block5_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (x >= size / 2) {
						block5_triangle4[index] = -1;
					}
				}
			}
			out[5][3] = block5_triangle4;

			// Block 6
			out[6] = new byte[4][];
			// Block 6 sets a small corner wedge. Every row with x < size/2 gives a negative bound
			// and stays empty.
			byte[] block6_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0000, 0000, 1000, 1100. For size 1, size/2 = 0, so the
					// single cell is set.
					if (y <= x - size / 2) {
						block6_triangle1[index] = -1;
					}
				}
			}
			out[6][0] = block6_triangle1;

			byte[] block6_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1100, 1000, 0000, 0000.
					if (y <= x - size / 2) {
						block6_triangle2[index] = -1;
					}
				}
			}
			out[6][1] = block6_triangle2;

			byte[] block6_triangle3 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0011, 0001, 0000, 0000.
					if (y <= x - size / 2) {
						block6_triangle3[index] = -1;
					}
				}
			}
			out[6][2] = block6_triangle3;

			byte[] block6_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0000, 0000, 0001, 0011.
					if (y <= x - size / 2) {
						block6_triangle4[index] = -1;
					}
				}
			}
			out[6][3] = block6_triangle4;

			// Block 7
			out[7] = new byte[4][];
			// Block 7 flips block 6's inequality in the same orders. Every row with x <= size/2 is
			// full, and the two blocks share their edge cells.
			byte[] block7_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1111, 1111, 1111, 0111. Only one cell is clear, and
					// (2,0) and (3,1) are also set in out[6][0].
					if (y >= x - size / 2) {
						block7_triangle1[index] = -1;
					}
				}
			}
			out[7][0] = block7_triangle1;

			byte[] block7_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0111, 1111, 1111, 1111.
					if (y >= x - size / 2) {
						block7_triangle2[index] = -1;
					}
				}
			}
			out[7][1] = block7_triangle2;

			byte[] block7_triangle3 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1110, 1111, 1111, 1111.
					if (y >= x - size / 2) {
						block7_triangle3[index] = -1;
					}
				}
			}
			out[7][2] = block7_triangle3;

			byte[] block7_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1111, 1111, 1111, 1110.
					if (y >= x - size / 2) {
						block7_triangle4[index] = -1;
					}
				}
			}
			out[7][3] = block7_triangle4;

			// Callers get fresh arrays on every call. Nothing here caches or shares them between
			// calls.
			return out;
		} catch (RuntimeException localRT) {
			// The tag "dr.g()" differs from this method's name; keep it as it is so the reported
			// tag still matches.
			throw yu.b(localRT, "dr.g(" + ')');
		}
	}

}
