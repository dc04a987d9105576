/*
 * Holds the shared working registers of a bitsliced network as plain long fields with no methods
 * of their own. Each BitsliceTransform step reads and rewrites these fields directly, so the order
 * in which steps run determines what each register holds. The fields are package-private, and all
 * of them start at zero as Java defaults until a step writes them.
 */
package unnamed;

/**
 * The word registers that the bitsliced rounds read and rewrite in place; each long carries 64
 * independent bit lanes.
 */
final class CipherState {
    /**
     * Each long packs 64 lanes, so one bitwise operation on a field acts on all 64 lanes at once,
     * with no carries between lanes.
     */
    long A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj, aK;
    long ak, aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV;
    long av, aW, aw, aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE, be, bF, bf;
    long bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn, bO, bo, bP, bp, bQ, bq;
    long bR, br, bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz, C, c, cA, ca, cB;
    long cb, cC, cc, cD, cd, cE, ce, cF, cf, cG, cg, cH, ch, cI, ci, cJ, cj, cK, ck, cL, cl, cM;
    long cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, D, d, E, e, F, f, G, g, H, h, I;
    /**
     * The fields are instance fields, so every CipherState is separate. Steps that share one
     * object see each other's writes, while steps given different objects do not.
     */
    long i, J, j, K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, regA, rega, regAA, regAa, regAB;
    long regAb, regAC, regAc, regAD, regAd, regAE, regAe, regAF, regAf, regAg, regAH, regAh, regAI;
    long regAi, regAJ, regAj, regAK, regAk, regAL, regAl, regAM, regAm, regAN, regAn, regAO, regAo;
    long regAP, regAp, regAQ, regAq, regAR, regAr, regAS, regAs, regAT, regAt, regAU, regAu, regAV;
    long regAv, regAW, regAw, regAX, regAx, regAY, regAy, regAZ, regAz, regB, regb, regBA, regBa;
    long regBB, regBb, regBC, regBc, regBD, regBd, regBE, regBe, regBf, regBg, regbG, regBH, regBh;
    long regBI, regBi, regBJ, regBj, regBK, regBk, regBL, regBl, regBM, regBm, regBN, regBn, regBO;
    long regBo, regBP, regBp, regBQ, regBq, regBR, regBr, regBS, regBs, regBT, regBU, regBu, regBV;
    long regBv, regBW, regBw, regBX, regBx, regBY, regBy, regBZ, regBz, regc, regCA, regCa, regCB;
    long regCb, regCC, regCc, regCD, regCd, regCE, regCe, regCF, regCf, regCG, regCg, regCh, regCi;
    long regCj, regCk, regCl, regCm, regCn, regCo, regCp, regCq, regCr, regCs, regCt, regCu, regCv;
    long regCw, regCx, regCy, regCz, regD, regd, regE, rege, regF, regG, regg, regH, regh, regI;
    long regi, regJ, regj, regK, regk, regL, regl, regM, regm, regN, regn, regO, rego, regP, regp;
    long regQ, regq, regR, regr, regS, regs, regT, regt, regU, regV, regv, regW, regw, regx, regY;
    /**
     * The slice and wire fields are ordinary longs just like the others; the only ordering is the
     * one the steps impose.
     */
    long regy, regZ, regz, S, s, slice0, slice1, slice10, slice100, slice101, slice102, slice103;
    long slice104, slice105, slice106, slice107, slice108, slice11, slice110, slice111, slice112;
    long slice113, slice114, slice115, slice116, slice118, slice119, slice12, slice120, slice121;
    long slice122, slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice13;
    long slice130, slice131, slice132, slice133, slice134, slice135, slice136, slice137, slice138;
    long slice139, slice14, slice140, slice141, slice142, slice143, slice144, slice145, slice146;
    long slice147, slice149, slice15, slice150, slice151, slice152, slice153, slice154, slice155;
    long slice157, slice158, slice159, slice16, slice160, slice161, slice162, slice163, slice164;
    long slice17, slice18, slice19, slice2, slice20, slice22, slice23, slice25, slice26, slice27;
    long slice28, slice29, slice3, slice30, slice31, slice32, slice33, slice34, slice35, slice36;
    long slice37, slice38, slice39, slice4, slice40, slice41, slice43, slice45, slice46, slice47;
    long slice48, slice49, slice5, slice50, slice51, slice52, slice53, slice54, slice55, slice56;
    long slice57, slice58, slice59, slice6, slice60, slice61, slice62, slice63, slice64, slice65;
    long slice66, slice67, slice68, slice69, slice7, slice70, slice71, slice72, slice73, slice74;
    long slice75, slice76, slice77, slice78, slice79, slice8, slice80, slice81, slice82, slice85;
    long slice86, slice87, slice88, slice89, slice9, slice91, slice92, slice93, slice94, slice95;
    long slice96, slice97, slice98, slice99, T, t, U, u, V, v, W, w, wire0, wire1, wire10, wire100;
    long wire101, wire102, wire103, wire104, wire105, wire106, wire107, wire108, wire109, wire11;
    long wire110, wire111, wire112, wire113, wire114, wire115, wire116, wire117, wire118, wire119;
    long wire12, wire120, wire121, wire122, wire123, wire124, wire125, wire126, wire127, wire128;
    long wire129, wire13, wire130, wire131, wire132, wire133, wire134, wire135, wire136, wire137;
    long wire138, wire139, wire14, wire140, wire141, wire142, wire143, wire144, wire145, wire146;
    long wire147, wire148, wire149, wire150, wire151, wire152, wire153, wire154, wire155, wire156;
    long wire157, wire158, wire159, wire16, wire160, wire161, wire162, wire163, wire164, wire17;
    long wire18, wire2, wire20, wire21, wire22, wire23, wire24, wire25, wire26, wire27, wire28;
    long wire29, wire3, wire30, wire31, wire32, wire33, wire34, wire35, wire36, wire37, wire38;
    long wire39, wire4, wire40, wire41, wire42, wire43, wire44, wire45, wire46, wire47, wire49;
    long wire5, wire50, wire51, wire52, wire53, wire54, wire55, wire56, wire58, wire59, wire6;
    long wire60, wire61, wire62, wire63, wire64, wire65, wire66, wire67, wire68, wire69, wire70;
    long wire71, wire72, wire73, wire74, wire75, wire76, wire77, wire78, wire79, wire8, wire80;
    long wire81, wire82, wire83, wire84, wire85, wire86, wire87, wire88, wire89, wire9, wire90;
    long wire91, wire92, wire93, wire94, wire95, wire96, wire97, wire98, wire99, X, x, Y, y, Z, z;
}
