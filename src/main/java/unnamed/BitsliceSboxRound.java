/*
 * Applies a fixed, branch-free network of bitwise AND, OR, XOR and AND-NOT steps to registers held
 * in a CipherState, updating them in place. Each call to processBlock reads the registers as other
 * steps left them and uses some registers as scratch, overwriting them many times. Results are
 * folded into other registers with XOR, and those registers then feed the statements that follow.
 * Because later statements read values written by earlier ones, the order of the statements is
 * part of what gets computed. The state reference is set once in the constructor and used by every
 * statement.
 */
package unnamed;

// One step of a bitsliced boolean network over the shared state registers.
// The byte arrays passed to processBlock are neither read nor written.
final class BitsliceSboxRound implements BitsliceTransform
{
	/**
	 * The state object is shared with other steps, so every write below is seen by any other
	 * holder of the same CipherState, and this step sees theirs. A step that needs this one's
	 * results has to run after processBlock returns.
	 */
	private CipherState state;

	/**
	 * Only the reference is stored. A null sharedState is accepted here but makes processBlock throw
	 * NullPointerException on its first read.
	 */
	BitsliceSboxRound(CipherState sharedState)
	{
		state=sharedState;
	}

    /**
     * Every call runs the same straight-line sequence on whatever the registers hold at that
     * moment, so the outcome depends on the state left by earlier calls and by the other steps
     * sharing it. Every operator is bitwise, so each bit position is computed independently of its
     * neighbours and no carries or shifts occur.
     */
    @Override
    public final void processBlock(byte[] input, byte[] output)
    {
		// The entry values of regAD, regAF and regBK are read in these first three steps, before
		// later statements reuse those registers as scratch, so these reads have to stay first.
		// Taking four bit positions with regAD=1100 and regAF=1010, the XOR gives 0110. With
		// regCi=0011 the AND-NOT then gives 0011 & 1001 = 0001, which is XORed with regBK next.
		state.regAF = (state.regAD ^ state.regAF);
		state.regAF = (state.regCi & (~state.regAF));
		state.regAF = (state.regBK ^ state.regAF);
		// regF changes by XOR with the term just built, flipping exactly the bits set in that
		// term: regF=0110 folded with 0011 becomes 0101. Every statement below that reads regF
		// sees this new value.
		state.regF = (state.regAF ^ state.regF);
		// This batch derives terms from the new regF together with regN, regAl and regp. regBK,
		// regAD, regBZ and regCx serve as scratch and are written several times, and each read
		// takes the most recent write. Moving a statement past another write to the same register
		// changes what it computes.
		state.regAF = (state.regp | state.regF);
		state.regBK = (state.regAl | state.regF);
		// regAD holds regF AND regAl only long enough to feed regs and the regBK term below. It is
		// then reassigned to regF AND regp, and the later AND-NOT with regh reads that second
		// value.
		state.regAD = (state.regF & state.regAl);
		state.regs = (state.regN & state.regAD);
		state.regBZ = (state.regAl ^ state.regF);
		state.regBX = (state.regN & (~state.regBZ));
		state.regBX = (state.regBK ^ state.regBX);
		// This pair yields regBZ AND NOT regN. Where both bits are 1, the AND gives 1 and the XOR
		// cancels it to 0. Where regBZ is 1 and regN is 0, the AND gives 0 and the bit stays 1.
		// Where regBZ is 0, both results are 0.
		state.regW = (state.regN & state.regBZ);
		state.regW = (state.regBZ ^ state.regW);
		state.regCe = (state.regN & (~state.regBZ));
		state.regAR = (state.regBZ ^ state.regN);
		state.regAg = (state.regN & (~state.regF));
		state.regCw = (state.regN & state.regF);
		state.regCw = (state.regBK ^ state.regCw);
		// This reads regAD while it still holds regF AND regAl, so it must stay ahead of the
		// reassignment of regAD that follows.
		state.regBK = (state.regN & state.regF);
		state.regBK = (state.regAD ^ state.regBK);
		state.regAD = (state.regF & state.regp);
		state.regCx = (state.regAl & (~state.regF));
		state.regCy = (state.regN & (~state.regCx));
		// regCx keeps only the bits of regAl that are clear in regF, so ORing regF back in gives
		// regAl OR regF. For example, regAl=1010 and regF=0110 give regCx=1000, and 1000 | 0110 =
		// 1110, the same as 1010 | 0110.
		state.regCz = (state.regCx | state.regF);
		state.regCA = (state.regN & state.regCz);
		state.regCA = (state.regCx ^ state.regCA);
		// The entry value of regBR is folded with regAl OR regF here. The updated regBR is read
		// later in several regAd-based terms.
		state.regBR = (state.regCz ^ state.regBR);
		state.regCz = (state.regN & state.regCz);
		state.regCz = (state.regBZ ^ state.regCz);
		state.regCx = (state.regN & (~state.regCx));
		state.regBZ = (state.regN & state.regF);
		state.regBZ = (state.regAl ^ state.regBZ);
		state.regCB = (state.regN & (~state.regF));
		state.regCC = (state.regF & (~state.regAl));
		// Since regCC is regF AND NOT regAl, removing it from regF leaves regF AND regAl. With
		// regF=0110 and regAl=1010, regCC=0100, and 0110 & 1011 = 0010.
		state.regCD = (state.regF & (~state.regCC));
		state.regCy = (state.regCD ^ state.regCy);
		// regAH is folded with regF AND regAl. It is later masked by the new regV and folded again
		// before it feeds the regAI result.
		state.regAH = (state.regCD ^ state.regAH);
		state.regCD = (state.regN & (~state.regCC));
		state.regCD = (state.regCC ^ state.regCD);
		state.regCB = (state.regCC ^ state.regCB);
		state.regCE = (state.regN & (~state.regCC));
		state.regCE = (state.regF ^ state.regCE);
		state.regCF = (state.regCC ^ state.regN);
		// regy and regBz are read here at their entry values. Both are folded much further down,
		// and statements after those folds see the new values instead.
		state.regBP = (state.regy ^ state.regBP);
		state.regCG = (state.regBP & state.regBT);
		state.regCG = (state.regAk ^ state.regCG);
		state.regCG = (state.regO & (~state.regCG));
		state.regCG = (state.regCo ^ state.regCG);
		// This is a chained fold: regBd takes the new term, and then regL is XORed with the
		// updated regBd. regL therefore changes by regBd's new value, not by the term alone.
		state.regBd = (state.regCG ^ state.regBd);
		state.regL = (state.regBd ^ state.regL);
		state.regBq = (state.regBP ^ state.regBq);
		state.regBq = (state.regO & (~state.regBq));
		state.regBq = (state.regAz ^ state.regBq);
		// regG is still at its entry value here. It is folded later, and only statements after
		// that fold read the new regG.
		state.regBq = (state.regBq & (~state.regG));
		// Another chain: regz absorbs regBP, regAZ absorbs the new regz, and regBq carries regAZ
		// into regAL. A change to regBP therefore reaches all four registers.
		state.regz = (state.regBP ^ state.regz);
		state.regAZ = (state.regz ^ state.regAZ);
		state.regBq = (state.regAZ ^ state.regBq);
		state.regAL = (state.regBq ^ state.regAL);
		// rega keeps only the bits that are clear in the entry value of regBz. The masked result
		// feeds both regCn here and the regAt fold in the regS block. rega is overwritten as
		// scratch long before the end.
		state.rega = (state.rega & (~state.regBz));
		state.regCn = (state.rega ^ state.regCn);
		state.regBf = (state.regCn ^ state.regBf);
		state.regBf = (state.regAx & (~state.regBf));
		state.regBf = (state.regq ^ state.regBf);
		// regQ is folded here. Every statement down to regQ's second fold reads this intermediate
		// value, and the rest of the method reads the value after that second fold.
		state.regQ = (state.regBf ^ state.regQ);
		// regBf has already passed its value into regQ, so it is free to hold regBW XOR regQ. That
		// value is read back later in the regCk chain.
		state.regBf = (state.regBW ^ state.regQ);
		state.regAC = (state.regQ & (~state.regAC));
		state.regBL = (state.regQ & state.regBL);
		state.regBL = (state.regBV ^ state.regBL);
		state.regBL = (state.regA & (~state.regBL));
		state.regBV = (state.regQ & (~state.regI));
		state.regBV = (state.regn ^ state.regBV);
		state.regBV = (state.regA & state.regBV);
		state.regn = (state.regQ & state.regY);
		// Many pairs here have the form Y XOR (regQ AND X) or Y XOR (regQ AND NOT X). Where a regQ
		// bit is 0 the result bit is Y's; where it is 1 the X term is XORed in. With regQ=0101,
		// regY=0011 and regAh=1000, the AND gives 0001 and the result is 1001.
		state.regn = (state.regAh ^ state.regn);
		state.regBO = (state.regQ & state.regBO);
		state.regBO = (state.regA & state.regBO);
		state.regBO = (state.regAC ^ state.regBO);
		// ORing with regBu forces a result bit to 1 wherever regBu is set. regBu is folded later,
		// so this and the other regBu masks in this block use its entry value.
		state.regBO = (state.regBu | state.regBO);
		state.regAA = (state.regQ & state.regAA);
		state.regAA = (state.regBI ^ state.regAA);
		state.regB = (state.regQ & state.regB);
		state.regB = (state.regA & (~state.regB));
		state.regCj = (state.regQ & (~state.regCj));
		state.regCj = (state.regBW ^ state.regCj);
		state.regCj = (state.regA & (~state.regCj));
		state.regCj = (state.regAA ^ state.regCj);
		state.regCj = (state.regBu | state.regCj);
		state.regAa = (state.regQ & (~state.regAa));
		state.regAa = (state.regBH ^ state.regAa);
		state.regBL = (state.regAa ^ state.regBL);
		state.regCj = (state.regBL ^ state.regCj);
		// regh is folded with the combined regCj term. The statements that follow split regh and
		// regL into their four AND/AND-NOT combinations, which later statements select from.
		state.regh = (state.regCj ^ state.regh);
		state.regAD = (state.regh & (~state.regAD));
		state.regCj = (state.regh & (~state.regL));
		state.regBL = (state.regL | state.regh);
		// Since regBL is regL OR regh, removing regL leaves regh AND NOT regL. With regL=1100 and
		// regh=1010, regBL=1110, and 1110 & 0011 = 0010.
		state.regAa = (state.regBL & (~state.regL));
		state.regBH = (state.regh & state.regL);
		state.regAA = (state.regL & (~state.regh));
		state.regAB = (state.regQ & state.regAB);
		state.regAB = (state.regBc ^ state.regAB);
		state.regBV = (state.regAB ^ state.regBV);
		state.regBV = (state.regBu | state.regBV);
		state.regBg = (state.regQ & (~state.regBg));
		state.regBg = (state.regBm ^ state.regBg);
		state.regBg = (state.regA & state.regBg);
		state.regBg = (state.regn ^ state.regBg);
		state.regBV = (state.regBg ^ state.regBV);
		// regV is folded here and then acts as a mask for many of the regAd-based terms below,
		// beginning with the AND-NOT on regAH.
		state.regV = (state.regBV ^ state.regV);
		state.regAH = (state.regV & (~state.regAH));
		state.regCk = (state.regQ & state.regCk);
		state.regCk = (state.regJ ^ state.regCk);
		state.regCk = (state.regA & state.regCk);
		state.regCk = (state.regBf ^ state.regCk);
		state.regBM = (state.regQ & (~state.regBM));
		state.regBM = (state.regBo ^ state.regBM);
		state.regAv = (state.regQ & (~state.regAv));
		state.regAv = (state.regAr ^ state.regAv);
		state.regAv = (state.regA & (~state.regAv));
		state.regAv = (state.regBM ^ state.regAv);
		state.regAv = (state.regAv & (~state.regBu));
		state.regAv = (state.regCk ^ state.regAv);
		state.regCf = (state.regAv ^ state.regCf);
		// regAv is reused to hold regCf OR regBE. No statement writes regAv again until the regBR
		// fold much further down, which reads this value.
		state.regAv = (state.regCf | state.regBE);
		// regd keeps the bits of its entry value that are clear in the new regQ. The chain then
		// carries it through regB and regBO into regv.
		state.regd = (state.regd & (~state.regQ));
		state.regd = (state.regBI ^ state.regd);
		state.regB = (state.regd ^ state.regB);
		state.regBO = (state.regB ^ state.regBO);
		state.regv = (state.regBO ^ state.regv);
		state.regt = (state.regt & (~state.rega));
		state.regt = (state.regBn & (~state.regt));
		state.regt = (state.regBB ^ state.regt);
		state.regBy = (state.regt ^ state.regBy);
		// regM is folded with the regBy result. Most of the following block uses the new regM
		// together with regAc, regCi, regE, regR and regAy. regAc, regAy and regE are all folded
		// later, so these reads see their entry values.
		state.regM = (state.regBy ^ state.regM);
		state.regBy = (state.regM & (~state.regAo));
		state.regBy = (state.regR ^ state.regBy);
		state.regt = (state.regBy & (~state.regAc));
		state.regBy = (state.regAc | state.regBy);
		// The entry value of regBB was consumed by the regt step above, so regBB can now be
		// overwritten with regCb XOR regM.
		state.regBB = (state.regCb ^ state.regM);
		state.regBO = (state.regBB & (~state.regAc));
		state.regBh = (state.regBB ^ state.regBh);
		state.regB = (state.regBv ^ state.regM);
		state.regB = (state.regB & (~state.regAc));
		state.regd = (state.regM & state.regCi);
		state.regd = (state.regR ^ state.regd);
		state.regAK = (state.regAK | state.regM);
		state.regAK = (state.regr ^ state.regAK);
		state.regBN = (state.regM | state.regBN);
		state.regBN = (state.regBa ^ state.regBN);
		state.regBN = (state.regBC | state.regBN);
		state.regBa = (state.regAf ^ state.regM);
		state.regAW = (state.regBa ^ state.regAW);
		state.regBa = (state.regM & (~state.regCi));
		state.regBa = (state.regCb ^ state.regBa);
		state.regAM = (state.regAM | state.regM);
		state.regAM = (state.regAS ^ state.regAM);
		state.regr = (state.regAq | state.regM);
		state.regr = (state.regBC | state.regr);
		state.regBI = (state.regM & state.regR);
		state.regCk = (state.regBI & (~state.regAc));
		state.regBM = (state.regM & state.regE);
		// regE XOR (regM AND regE) equals regE AND NOT regM. With regE=1100 and regM=1010, the AND
		// is 1000 and the XOR leaves 0100.
		state.regBM = (state.regE ^ state.regBM);
		state.regBO = (state.regBM ^ state.regBO);
		state.regBM = (state.regM & (~state.regAN));
		state.regBM = (state.regR ^ state.regBM);
		state.regt = (state.regBM ^ state.regt);
		state.regt = (state.regAy | state.regt);
		state.regBQ = (state.regM & state.regBQ);
		state.regBQ = (state.regBw ^ state.regBQ);
		state.regBM = (state.regBD & (~state.regM));
		state.regBM = (state.regAO ^ state.regBM);
		state.regBM = (state.regBM & (~state.regBC));
		state.regBM = (state.regBj ^ state.regBM);
		state.regBM = (state.regAe & (~state.regBM));
		state.regBM = (state.regAW ^ state.regBM);
		// regBi is folded with the regBM chain. The new regBi later masks several terms by AND-NOT
		// and by OR.
		state.regBi = (state.regBM ^ state.regBi);
		state.regBM = (state.regM & state.regE);
		state.regBM = (state.regBM & (~state.regAc));
		state.regAW = (state.regM & (~state.regE));
		state.regAW = (state.regR ^ state.regAW);
		state.regAW = (state.regAW & (~state.regAc));
		state.regAW = (state.regBa ^ state.regAW);
		state.regAW = (state.regAW & (~state.regAy));
		state.regAW = (state.regd ^ state.regAW);
		// regU is only ever read in this method, never written. It masks the regAW, regB, regAN
		// and regAf terms with OR and AND-NOT.
		state.regAW = (state.regU | state.regAW);
		state.regd = (state.regM & state.regBw);
		state.regr = (state.regd ^ state.regr);
		state.regr = (state.regAe & state.regr);
		state.regd = (state.regM & (~state.regCi));
		state.regd = (state.regBJ ^ state.regd);
		state.regBa = (state.regAc | state.regd);
		state.regBM = (state.regd ^ state.regBM);
		state.regBU = (state.regBU | state.regM);
		state.regBU = (state.regAJ ^ state.regBU);
		state.regBU = (state.regBU & (~state.regBC));
		state.regBU = (state.regAK ^ state.regBU);
		state.regAK = (state.regM & state.regCi);
		state.regAK = (state.regBJ ^ state.regAK);
		state.regB = (state.regAK ^ state.regB);
		state.regB = (state.regAy | state.regB);
		state.regB = (state.regBO ^ state.regB);
		state.regB = (state.regB | state.regU);
		state.regBO = (state.regM & state.regCb);
		state.regBO = (state.regBJ ^ state.regBO);
		state.regAn = (state.regM & state.regAn);
		state.regAn = (state.regAs ^ state.regAn);
		state.regBN = (state.regAn ^ state.regBN);
		state.regAn = (state.regM & (~state.regBJ));
		state.regAn = (state.regCb ^ state.regAn);
		state.regBS = (state.regAn ^ state.regBS);
		state.regCk = (state.regAn ^ state.regCk);
		state.regCk = (state.regCk & (~state.regAy));
		state.regAf = (state.regAf | state.regM);
		state.regAf = (state.regAs ^ state.regAf);
		state.regAf = (state.regBC | state.regAf);
		state.regAf = (state.regAM ^ state.regAf);
		state.regAf = (state.regAe & state.regAf);
		state.regAf = (state.regBN ^ state.regAf);
		// regZ absorbs the regAf chain. regAf is then reused as scratch for regM AND regE and
		// later terms.
		state.regZ = (state.regAf ^ state.regZ);
		state.regAf = (state.regM & state.regE);
		state.regAf = (state.regAN ^ state.regAf);
		state.regAN = (state.regAc & (~state.regAf));
		state.regAN = (state.regAn ^ state.regAN);
		state.regAN = (state.regAN & (~state.regAy));
		state.regAN = (state.regBM ^ state.regAN);
		state.regAN = (state.regU | state.regAN);
		state.regAf = (state.regAc | state.regAf);
		state.regAf = (state.regBI ^ state.regAf);
		state.regAf = (state.regAy | state.regAf);
		state.regAf = (state.regBS ^ state.regAf);
		state.regAf = (state.regAf & (~state.regU));
		state.regBS = (state.regM & (~state.regAo));
		state.regBS = (state.regAc | state.regBS);
		state.regBS = (state.regBO ^ state.regBS);
		state.regt = (state.regBS ^ state.regt);
		state.regAW = (state.regt ^ state.regAW);
		// regj is folded with regAW, then split against regBE and masked by regAl and regAL in the
		// statements that follow.
		state.regj = (state.regAW ^ state.regj);
		state.regAW = (state.regj ^ state.regBE);
		state.regt = (state.regAW & (~state.regAl));
		state.regBS = (state.regBE & (~state.regj));
		state.regBO = (state.regBS & state.regAl);
		state.regBI = (state.regBE & (~state.regj));
		state.regBM = (state.regBE & state.regj);
		// This pair yields regj AND NOT regBE, by the same cancellation as other Y XOR (Y AND X)
		// pairs.
		state.regBM = (state.regj ^ state.regBM);
		state.regt = (state.regBM ^ state.regt);
		state.regt = (state.regAL & (~state.regt));
		state.regBD = (state.regM & (~state.regBD));
		state.regBD = (state.regBw ^ state.regBD);
		state.regBD = (state.regBC | state.regBD);
		state.regBD = (state.regBQ ^ state.regBD);
		state.regBD = (state.regAe & (~state.regBD));
		state.regBD = (state.regBU ^ state.regBD);
		// regAd is folded with the regBD result. The following group combines regAd with the
		// regF-derived terms from the top of the method, masked by regV and regAL.
		state.regAd = (state.regBD ^ state.regAd);
		state.regBK = (state.regBK & state.regAd);
		state.regBK = (state.regBX ^ state.regBK);
		state.regBK = (state.regV & (~state.regBK));
		state.regCx = (state.regAd | state.regCx);
		state.regCx = (state.regBX ^ state.regCx);
		state.regAH = (state.regCx ^ state.regAH);
		state.regAg = (state.regAg & (~state.regAd));
		state.regAg = (state.regBR ^ state.regAg);
		state.regAg = (state.regV & state.regAg);
		state.regCx = (state.regCy & state.regAd);
		state.regCx = (state.regCe ^ state.regCx);
		state.regBK = (state.regCx ^ state.regBK);
		state.regBK = (state.regAL & (~state.regBK));
		state.regBK = (state.regAH ^ state.regBK);
		// regAI is folded here. It later acts as the AND mask for the terms built after regy's
		// fold.
		state.regAI = (state.regBK ^ state.regAI);
		state.regBK = (state.regAd & state.regBR);
		state.regBK = (state.regAl ^ state.regBK);
		state.regCF = (state.regAd & (~state.regCF));
		state.regCF = (state.regi ^ state.regCF);
		state.regCF = (state.regV & (~state.regCF));
		state.regCC = (state.regCC & state.regAd);
		state.regCC = (state.regCA ^ state.regCC);
		state.regCC = (state.regV & (~state.regCC));
		state.regCC = (state.regBK ^ state.regCC);
		state.regBK = (state.regCB & state.regAd);
		state.regBK = (state.regCD ^ state.regBK);
		state.regBK = (state.regV & state.regBK);
		state.regCD = (state.regAd | state.regAl);
		state.regCD = (state.regAR ^ state.regCD);
		state.regCA = (state.regAd & (~state.regAR));
		state.regCA = (state.regBZ ^ state.regCA);
		state.regCA = (state.regV & state.regCA);
		state.regCA = (state.regCD ^ state.regCA);
		state.regCE = (state.regCE & (~state.regAd));
		state.regCE = (state.regBR ^ state.regCE);
		state.regCy = (state.regAd & (~state.regCy));
		state.regCy = (state.regAl ^ state.regCy);
		state.regCF = (state.regCy ^ state.regCF);
		state.regCF = (state.regAL & (~state.regCF));
		state.regCF = (state.regCA ^ state.regCF);
		// regAe still holds its entry value here. It is overwritten with regCh AND NOT regCf
		// later, so moving this fold below that point would change regCF.
		state.regCF = (state.regCF ^ state.regAe);
		state.regCw = (state.regAd & (~state.regCw));
		state.regCw = (state.regAR ^ state.regCw);
		state.regAg = (state.regCw ^ state.regAg);
		state.regs = (state.regs & state.regAd);
		state.regs = (state.regW ^ state.regs);
		state.regBK = (state.regs ^ state.regBK);
		state.regBK = (state.regAL & (~state.regBK));
		state.regBK = (state.regCC ^ state.regBK);
		state.regk = (state.regBK ^ state.regk);
		state.regCB = (state.regCB & state.regAd);
		state.regCB = (state.regCz ^ state.regCB);
		state.regCB = (state.regV & (~state.regCB));
		state.regCB = (state.regCE ^ state.regCB);
		state.regCB = (state.regAL & state.regCB);
		state.regCB = (state.regAg ^ state.regCB);
		// regBu is folded with regCB. Every later regBu mask, including the ones in the final
		// block, reads this new value.
		state.regBu = (state.regCB ^ state.regBu);
		state.regAS = (state.regM & (~state.regAS));
		state.regAS = (state.regAq ^ state.regAS);
		state.regAS = (state.regAS & (~state.regBC));
		state.regAq = (state.regM & (~state.regE));
		state.regAq = (state.regBJ ^ state.regAq);
		state.regAq = (state.regAq & state.regAc);
		state.regAq = (state.regBB ^ state.regAq);
		state.regBB = (state.regM & (~state.regCi));
		state.regBB = (state.regBv ^ state.regBB);
		state.regBa = (state.regBB ^ state.regBa);
		state.regCk = (state.regBa ^ state.regCk);
		state.regAf = (state.regCk ^ state.regAf);
		// regBz is folded here. The mask on rega near the start saw the entry value, while the
		// regBn block below reads this one.
		state.regBz = (state.regAf ^ state.regBz);
		state.regBv = (state.regM & state.regBv);
		state.regBv = (state.regE ^ state.regBv);
		state.regBv = (state.regAc | state.regBv);
		state.regBv = (state.regd ^ state.regBv);
		state.regBv = (state.regBv & (~state.regAy));
		state.regBv = (state.regAq ^ state.regBv);
		state.regAN = (state.regBv ^ state.regAN);
		state.regBr = (state.regAN ^ state.regBr);
		state.regAN = (state.regBr | state.regH);
		state.regBv = (state.regBY & (~state.regBr));
		state.regAo = (state.regM & (~state.regAo));
		state.regAo = (state.regBx ^ state.regAo);
		state.regBy = (state.regAo ^ state.regBy);
		state.regBy = (state.regAy | state.regBy);
		state.regBy = (state.regBh ^ state.regBy);
		state.regB = (state.regBy ^ state.regB);
		// regAj is folded with regB. The statements that follow derive terms from regAj with regh,
		// regL, regF and regp, many of which recompute registers that were already overwritten
		// once.
		state.regAj = (state.regB ^ state.regAj);
		state.regB = (state.regAj & (~state.regh));
		state.regBy = (state.regAj & state.regh);
		state.regBy = (state.regL ^ state.regBy);
		state.regBh = (state.regAj & state.regBH);
		state.regAo = (state.regAj & state.regh);
		state.regAo = (state.regBL ^ state.regAo);
		state.regBx = (state.regF & (~state.regAj));
		state.regAq = (state.regAj & (~state.regp));
		state.regd = (state.regAj & state.regAA);
		state.regd = (state.regBH ^ state.regd);
		state.regAf = (state.regAj & (~state.regh));
		state.regAf = (state.regBH ^ state.regAf);
		state.regCk = (state.regAj & (~state.regL));
		state.regCk = (state.regBL ^ state.regCk);
		state.regBa = (state.regAa ^ state.regAj);
		state.regBB = (state.regAj | state.regF);
		state.regBJ = (state.regBB & (~state.regF));
		state.regCB = (state.regp | state.regBB);
		state.regAg = (state.regBB & (~state.regp));
		state.regCE = (state.regAj & state.regF);
		state.regCz = (state.regF & (~state.regCE));
		state.regBK = (state.regCz & (~state.regp));
		state.regCC = (state.regp | state.regCz);
		state.regs = (state.regBL ^ state.regAj);
		state.regW = (state.regAj & state.regh);
		state.regCw = (state.regAj ^ state.regF);
		state.regAR = (state.regAj & (~state.regBH));
		state.regAR = (state.regh ^ state.regAR);
		state.regAa = (state.regAj & (~state.regAa));
		state.regAa = (state.regL ^ state.regAa);
		state.regCA = (state.regAj & state.regAA);
		state.regCA = (state.regh ^ state.regCA);
		state.regCy = (state.regAj & (~state.regF));
		state.regCy = (state.regCy & (~state.regp));
		state.regBR = (state.regAj & state.regCj);
		state.regBR = (state.regBH ^ state.regBR);
		state.regCD = (state.regAj & state.regh);
		state.regCD = (state.regBH ^ state.regCD);
		state.regBH = (state.regM & (~state.regE));
		state.regBH = (state.regBj ^ state.regBH);
		state.regAS = (state.regBH ^ state.regAS);
		state.regr = (state.regAS ^ state.regr);
		// regD is folded with the regr chain. The following block uses regD with regAb masks and
		// regT selections to produce the folds into regc, regCd, rege and regw.
		state.regD = (state.regr ^ state.regD);
		state.regr = (state.regD & (~state.regh));
		state.regr = (state.regBy ^ state.regr);
		state.regCA = (state.regCA & (~state.regD));
		state.regCA = (state.regs ^ state.regCA);
		state.regs = (state.regBh & (~state.regD));
		state.regs = (state.regL ^ state.regs);
		state.regs = (state.regs & (~state.regAb));
		state.regBR = (state.regBR & (~state.regD));
		state.regBR = (state.regW ^ state.regBR);
		state.regBL = (state.regBL | state.regD);
		state.regBL = (state.regAo ^ state.regBL);
		state.regBL = (state.regBL & (~state.regAb));
		state.regAo = (state.regCD & (~state.regD));
		state.regAo = (state.regAA ^ state.regAo);
		state.regAo = (state.regAo & (~state.regAb));
		state.regAA = (state.regCj & (~state.regD));
		state.regAA = (state.regCD ^ state.regAA);
		state.regAA = (state.regAA & (~state.regAb));
		state.regAA = (state.regBR ^ state.regAA);
		state.regAA = (state.regT & (~state.regAA));
		state.regBR = (state.regD & (~state.regh));
		state.regBR = (state.regCj ^ state.regBR);
		state.regCj = (state.regd & (~state.regD));
		state.regCj = (state.regAa ^ state.regCj);
		state.regAo = (state.regCj ^ state.regAo);
		state.regAo = (state.regT & (~state.regAo));
		state.regCj = (state.regv & (~state.regD));
		state.regAa = (state.regD | state.regBa);
		state.regAa = (state.regAa & (~state.regAb));
		state.regCk = (state.regCk | state.regD);
		state.regCk = (state.regAf ^ state.regCk);
		state.regCk = (state.regAb | state.regCk);
		state.regCk = (state.regr ^ state.regCk);
		state.regAA = (state.regCk ^ state.regAA);
		state.regc = (state.regAA ^ state.regc);
		state.regAA = (state.regD & state.regB);
		state.regAA = (state.regAA & (~state.regAb));
		state.regAA = (state.regBR ^ state.regAA);
		state.regAA = (state.regT & (~state.regAA));
		state.regBR = (state.regAR & (~state.regD));
		state.regBR = (state.regBy ^ state.regBR);
		state.regAa = (state.regBR ^ state.regAa);
		state.regAo = (state.regAa ^ state.regAo);
		state.regCd = (state.regAo ^ state.regCd);
		state.regBh = (state.regD & (~state.regBh));
		state.regBh = (state.regAR ^ state.regBh);
		state.regs = (state.regBh ^ state.regs);
		state.regBa = (state.regD & (~state.regBa));
		state.regBa = (state.regBy ^ state.regBa);
		state.regBL = (state.regBa ^ state.regBL);
		state.regBL = (state.regT & (~state.regBL));
		state.regBL = (state.regs ^ state.regBL);
		state.rege = (state.regBL ^ state.rege);
		state.regB = (state.regD & state.regB);
		state.regB = (state.regd ^ state.regB);
		state.regB = (state.regAb | state.regB);
		state.regB = (state.regCA ^ state.regB);
		state.regAA = (state.regB ^ state.regAA);
		// regw is folded here. The statements that follow split regCF and regw into their AND, OR,
		// XOR and AND-NOT combinations for use after rego is folded.
		state.regw = (state.regAA ^ state.regw);
		state.regAA = (state.regCF | state.regw);
		state.regB = (state.regCF ^ state.regw);
		state.regCA = (state.regCF & (~state.regw));
		// regCA is regCF AND NOT regw, so ORing regw gives regCF OR regw. With regCF=1010 and
		// regw=1100, regCA=0010, and 0010 | 1100 = 1110.
		state.regd = (state.regCA | state.regw);
		state.regBL = (state.regw & (~state.regCF));
		// regBL is regw AND NOT regCF, so removing it from regw leaves regw AND regCF. With
		// regw=1100 and regCF=1010, regBL=0100, and 1100 & 1011 = 1000.
		state.regs = (state.regw & (~state.regBL));
		state.regBa = (state.regw & state.regCF);
		state.regAt = (state.rega ^ state.regAt);
		state.regBk = (state.regAt ^ state.regBk);
		state.regBk = (state.regBn & (~state.regBk));
		state.regBk = (state.regAQ ^ state.regBk);
		state.regAY = (state.regBk ^ state.regAY);
		// regS is folded with the regAY chain, which started from the masked rega. Its value feeds
		// the regBC and regBs terms and the later regAP fold before regS is overwritten as scratch
		// in the regBl block.
		state.regS = (state.regAY ^ state.regS);
		state.regAY = (state.regS & (~state.regBC));
		// regBk and regAY receive the same value here, then go separate ways. regAY is XORed with
		// regAQ next, while regBk is held until its own fold after regS is rebuilt.
		state.regBk = (state.regAY & (~state.regBs));
		state.regAY = (state.regAY & (~state.regBs));
		state.regAQ = (state.regBC | state.regS);
		state.regAt = (state.regBs | state.regAQ);
		state.regAt = (state.regAQ ^ state.regAt);
		state.regAE = (state.regAt ^ state.regAE);
		// regK is read at its entry value in this block. It is folded near the end, after all of
		// these OR masks have used it.
		state.regAE = (state.regK | state.regAE);
		state.regAt = (state.regAQ & (~state.regBC));
		state.regAt = (state.regBs | state.regAt);
		state.regAY = (state.regAQ ^ state.regAY);
		state.regAY = (state.regAe & (~state.regAY));
		state.regAY = (state.regBC ^ state.regAY);
		state.regCg = (state.regAY ^ state.regCg);
		state.regCg = (state.regBe | state.regCg);
		state.regAY = (state.regBC & (~state.regS));
		state.regAV = (state.regAY ^ state.regAV);
		state.regAV = (state.regAe & state.regAV);
		state.regAE = (state.regAV ^ state.regAE);
		state.regAE = (state.regAE & (~state.regBe));
		state.regAV = (state.regAY & (~state.regBs));
		state.regAV = (state.regAV & (~state.regAe));
		state.regAV = (state.regK | state.regAV);
		state.regAY = (state.regAY & (~state.regBs));
		state.regAY = (state.regAQ ^ state.regAY);
		state.regAX = (state.regAY ^ state.regAX);
		state.regAX = (state.regK | state.regAX);
		state.regAY = (state.regS ^ state.regBC);
		state.rega = (state.regBs | state.regAY);
		state.rega = (state.regAQ ^ state.rega);
		state.regBy = (state.regAe & (~state.rega));
		state.regBk = (state.regAY ^ state.regBk);
		state.regBk = (state.regAe | state.regBk);
		state.regBh = (state.regS & state.regBC);
		state.regAu = (state.regBh ^ state.regAu);
		state.regAu = (state.regK | state.regAu);
		state.regAR = (state.regBh & (~state.regBs));
		state.regAR = (state.regAQ ^ state.regAR);
		state.regAR = (state.regK | state.regAR);
		state.regAo = (state.regBs | state.regBh);
		state.regAo = (state.regBh ^ state.regAo);
		state.regCh = (state.regAo ^ state.regCh);
		state.regCh = (state.regK | state.regCh);
		state.regAo = (state.regBh & state.regAe);
		state.regAa = (state.regBs | state.regBh);
		state.regAa = (state.regAY ^ state.regAa);
		state.regAo = (state.regAa ^ state.regAo);
		state.regAV = (state.regAo ^ state.regAV);
		state.regAo = (state.regBC & (~state.regBh));
		state.regAa = (state.regBs | state.regAo);
		state.regAa = (state.regAe & (~state.regAa));
		state.regBR = (state.regBs | state.regAo);
		state.regBR = (state.regAQ ^ state.regBR);
		state.regAa = (state.regBR ^ state.regAa);
		state.regAR = (state.regAa ^ state.regAR);
		state.regAR = (state.regAR & (~state.regBe));
		state.regAt = (state.regAo ^ state.regAt);
		state.regCa = (state.regAt ^ state.regCa);
		state.regAu = (state.regCa ^ state.regAu);
		state.regCg = (state.regAu ^ state.regCg);
		// regx absorbs the regCg chain. The statements that follow pair regx with regCE, regCw,
		// regBB, regAj and regp, and the results flow into regG, regY and regAc.
		state.regx = (state.regCg ^ state.regx);
		state.regCg = (state.regBJ ^ state.regx);
		state.regAu = (state.regp | state.regCg);
		state.regCa = (state.regCg & state.regp);
		state.regCa = (state.regCg ^ state.regCa);
		state.regCa = (state.regh & (~state.regCa));
		state.regCg = (state.regx & (~state.regCE));
		state.regCg = (state.regBB ^ state.regCg);
		state.regAq = (state.regCg ^ state.regAq);
		state.regAq = (state.regh & (~state.regAq));
		state.regAo = (state.regx & state.regCw);
		state.regAo = (state.regBB ^ state.regAo);
		state.regAo = (state.regp | state.regAo);
		state.regAa = (state.regx & (~state.regBB));
		state.regAa = (state.regBx ^ state.regAa);
		state.regAu = (state.regAa ^ state.regAu);
		state.regAu = (state.regh & (~state.regAu));
		state.regAa = (state.regx & state.regAj);
		state.regAo = (state.regAa ^ state.regAo);
		state.regAu = (state.regAo ^ state.regAu);
		state.regAu = (state.regN & state.regAu);
		state.regAo = (state.regx & (~state.regCE));
		state.regAo = (state.regBx ^ state.regAo);
		state.regCy = (state.regAo ^ state.regCy);
		state.regAq = (state.regCy ^ state.regAq);
		state.regAq = (state.regN & state.regAq);
		state.regCy = (state.regx & state.regAj);
		state.regCy = (state.regF ^ state.regCy);
		state.regBK = (state.regCy ^ state.regBK);
		state.regBK = (state.regh & state.regBK);
		state.regCy = (state.regx & (~state.regBB));
		state.regCy = (state.regBJ ^ state.regCy);
		state.regBK = (state.regCy ^ state.regBK);
		state.regBK = (state.regN & (~state.regBK));
		state.regCw = (state.regx & (~state.regCw));
		state.regCw = (state.regCE ^ state.regCw);
		state.regAg = (state.regCw ^ state.regAg);
		state.regCw = (state.regx & state.regBB);
		state.regCw = (state.regCz ^ state.regCw);
		state.regCC = (state.regCw ^ state.regCC);
		state.regCC = (state.regh & state.regCC);
		state.regAF = (state.regCw ^ state.regAF);
		state.regAD = (state.regAF ^ state.regAD);
		state.regBK = (state.regAD ^ state.regBK);
		// regBs is still at its entry value here. Its own update comes later, in the regBl chain.
		state.regBK = (state.regBK ^ state.regBs);
		state.regAD = (state.regx & state.regAj);
		state.regAD = (state.regAj ^ state.regAD);
		state.regAD = (state.regAD & state.regp);
		state.regAD = (state.regh & (~state.regAD));
		state.regAD = (state.regAg ^ state.regAD);
		state.regAg = (state.regx & (~state.regBB));
		state.regAg = (state.regBB ^ state.regAg);
		state.regCB = (state.regAg ^ state.regCB);
		state.regCB = (state.regh & state.regCB);
		state.regCB = (state.regN & (~state.regCB));
		state.regCB = (state.regAD ^ state.regCB);
		// regG is folded here. Earlier AND-NOT masks on regG used the entry value, and the
		// statements from here on use the new one.
		state.regG = (state.regCB ^ state.regG);
		state.regCB = (state.regG & (~state.regCd));
		state.regAD = (state.regG & (~state.regCd));
		state.regAg = (state.regG & (~state.regCd));
		state.regBB = (state.regCd | state.regG);
		// regG XOR (regCd OR regG) equals regCd AND NOT regG. With regCd=1100 and regG=1010, the
		// OR is 1110 and the XOR leaves 0100.
		state.regBB = (state.regG ^ state.regBB);
		state.regAF = (state.regCd | state.regG);
		state.regCw = (state.regx & (~state.regAj));
		state.regCw = (state.regBJ ^ state.regCw);
		state.regBJ = (state.regCw ^ state.regp);
		state.regCC = (state.regBJ ^ state.regCC);
		state.regAq = (state.regCC ^ state.regAq);
		// regY is folded with regAq, and then combined with rege, which was set in the regD block.
		// These combinations are read in the final block after regA is folded.
		state.regY = (state.regAq ^ state.regY);
		state.regAq = (state.rege | state.regY);
		state.regCC = (state.regY & state.rege);
		state.regBJ = (state.regY ^ state.rege);
		state.regCz = (state.rege & (~state.regY));
		state.regCE = (state.rege & (~state.regCz));
		state.regCy = (state.regY & (~state.rege));
		// regCy is regY AND NOT rege, so ORing rege gives rege OR regY.
		state.regAo = (state.rege | state.regCy);
		state.regCw = (state.regp | state.regCw);
		state.regCw = (state.regCg ^ state.regCw);
		state.regCa = (state.regCw ^ state.regCa);
		state.regAu = (state.regCa ^ state.regAu);
		state.regAc = (state.regAu ^ state.regAc);
		state.regAt = (state.regAe | state.regAt);
		state.regAt = (state.rega ^ state.regAt);
		state.regAt = (state.regAt & (~state.regK));
		state.regBh = (state.regAe | state.regBh);
		state.regCh = (state.regBh ^ state.regCh);
		state.regCh = (state.regBe | state.regCh);
		state.regCh = (state.regAV ^ state.regCh);
		// regBn is folded with regCh. The long block that follows selects terms with regBn and
		// masks them with regl, regCf, regP, regBz and regBi, leading to folds into regb, regQ,
		// rego, regBb, regK, regM, regAy and regy.
		state.regBn = (state.regCh ^ state.regBn);
		state.regCh = (state.regBn & (~state.regBE));
		state.regAV = (state.regCh & (~state.regl));
		state.regAV = (state.regBn ^ state.regAV);
		state.regBh = (state.regCf | state.regAV);
		state.regBh = (state.regBn ^ state.regBh);
		state.regBh = (state.regP | state.regBh);
		// Both regAe and rega receive regCh AND NOT regCf. This is where the entry value of regAe
		// is lost, which is why earlier statements that needed it come first.
		state.regAe = (state.regCh & (~state.regCf));
		state.rega = (state.regCh & (~state.regCf));
		state.regCc = (state.regBn & (~state.regCc));
		state.regCc = (state.regb ^ state.regCc);
		// regb was read by the regCc step just above before being overwritten here. The AND with
		// regBz reads regBz after its fold.
		state.regb = (state.regBz & state.regCc);
		state.regAu = (state.regBn | state.regAp);
		state.regAu = (state.regAu & (~state.regBz));
		state.regAu = (state.regCc ^ state.regAu);
		state.regCc = (state.regBE & (~state.regBn));
		state.regCa = (state.regCc & (~state.regl));
		state.regCw = (state.regCa & (~state.regCf));
		state.regCa = (state.regCf | state.regCa);
		state.regBA = (state.regBn | state.regBA);
		state.regBA = (state.regAm ^ state.regBA);
		state.regb = (state.regBA ^ state.regb);
		state.regBA = (state.regBE | state.regBn);
		state.regCg = (state.regl | state.regBA);
		state.regBx = (state.regCf | state.regBA);
		state.regBx = (state.regBA ^ state.regBx);
		state.regAa = (state.regBA & (~state.regl));
		state.regAa = (state.regBE ^ state.regAa);
		state.rega = (state.regAa ^ state.rega);
		state.rega = (state.regP | state.rega);
		state.regAa = (state.regBA & (~state.regl));
		state.regBR = (state.regBA & (~state.regl));
		state.regAQ = (state.regBA & (~state.regBn));
		state.regCk = (state.regl | state.regAQ);
		state.regCk = (state.regCh ^ state.regCk);
		state.regr = (state.regBA & (~state.regl));
		state.regr = (state.regCf | state.regr);
		state.regCm = (state.regBn & state.regCm);
		state.regCm = (state.regBz & (~state.regCm));
		state.regAf = (state.regBE & state.regBn);
		state.regCD = (state.regAf & (~state.regl));
		state.regCD = (state.regBn ^ state.regCD);
		state.regW = (state.regCf | state.regCD);
		state.regCD = (state.regCD & state.regCf);
		state.regCD = (state.regBn ^ state.regCD);
		state.regCD = (state.regP | state.regCD);
		state.regAS = (state.regBn & (~state.regAf));
		state.regBH = (state.regl | state.regAS);
		state.regBH = (state.regBA ^ state.regBH);
		state.regCa = (state.regBH ^ state.regCa);
		state.regBh = (state.regCa ^ state.regBh);
		state.regBR = (state.regAS ^ state.regBR);
		state.regAv = (state.regBR ^ state.regAv);
		state.regAv = (state.regAv & (~state.regP));
		state.regAv = (state.regBx ^ state.regAv);
		state.regAv = (state.regBi & (~state.regAv));
		state.regCw = (state.regAf ^ state.regCw);
		state.regBx = (state.regAf & (~state.regl));
		state.regBx = (state.regCc ^ state.regBx);
		state.regCc = (state.regl | state.regBn);
		state.regCc = (state.regBA ^ state.regCc);
		state.regCc = (state.regCf & (~state.regCc));
		state.regCc = (state.regBn ^ state.regCc);
		state.regCc = (state.regCc & (~state.regP));
		state.regg = (state.regg & (~state.regBn));
		state.regAw = (state.regBn & state.regAw);
		state.regAw = (state.regAU ^ state.regAw);
		state.regAw = (state.regBz & state.regAw);
		state.regAw = (state.regCu ^ state.regAw);
		state.regAw = (state.regCf | state.regAw);
		state.regAw = (state.regb ^ state.regAw);
		// This is regQ's second fold. From here on, every regQ read, including the selections in
		// the final block, sees this value.
		state.regQ = (state.regAw ^ state.regQ);
		state.regAw = (state.regQ & (~state.regCE));
		state.regAw = (state.regY ^ state.regAw);
		state.regAw = (state.regBu | state.regAw);
		state.regb = (state.regQ & (~state.regCy));
		state.regCu = (state.regBE ^ state.regBn);
		state.regAU = (state.regCu & (~state.regl));
		state.regAU = (state.regAf ^ state.regAU);
		state.regW = (state.regAU ^ state.regW);
		state.regCD = (state.regW ^ state.regCD);
		state.regCg = (state.regCu ^ state.regCg);
		state.regr = (state.regCg ^ state.regr);
		state.rega = (state.regr ^ state.rega);
		state.regAv = (state.rega ^ state.regAv);
		// rego is folded with the regAv chain. The statements that follow combine rego with the
		// regCF and regw split made earlier.
		state.rego = (state.regAv ^ state.rego);
		state.regAv = (state.rego & state.regCF);
		// regCF XOR (rego AND regCF) equals regCF AND NOT rego. With regCF=1010 and rego=0110, the
		// AND is 0010 and the XOR leaves 1000.
		state.regAv = (state.regCF ^ state.regAv);
		state.rega = (state.regAA ^ state.rego);
		state.regr = (state.rego & state.regCF);
		state.regr = (state.regw ^ state.regr);
		state.regCg = (state.rego & state.regBL);
		state.regW = (state.rego & (~state.regCF));
		state.regW = (state.regCF ^ state.regW);
		state.regAU = (state.rego & state.regw);
		state.regAU = (state.regBL ^ state.regAU);
		state.regAf = (state.rego & state.regCA);
		state.regAf = (state.regd ^ state.regAf);
		state.regd = (state.rego & state.regd);
		state.regd = (state.regBa ^ state.regd);
		state.regBA = (state.rego & (~state.regB));
		state.regBA = (state.regBL ^ state.regBA);
		state.regBR = (state.rego & (~state.regCF));
		state.regBR = (state.regw ^ state.regBR);
		state.regAS = (state.rego & (~state.regCF));
		state.regAS = (state.regCA ^ state.regAS);
		state.regCa = (state.rego & state.regB);
		state.regCa = (state.regB ^ state.regCa);
		state.regBH = (state.rego & (~state.regAA));
		state.regBH = (state.regBa ^ state.regBH);
		state.regBa = (state.rego & state.regCF);
		state.regBa = (state.regCA ^ state.regBa);
		state.regCA = (state.regCu & (~state.regl));
		state.regCA = (state.regCh ^ state.regCA);
		state.regAe = (state.regCA ^ state.regAe);
		state.regAe = (state.regAe & (~state.regP));
		state.regAe = (state.regBi & (~state.regAe));
		state.regCA = (state.regCf | state.regCu);
		state.regCA = (state.regAV ^ state.regCA);
		state.regCA = (state.regCA & (~state.regP));
		state.regCA = (state.regCw ^ state.regCA);
		state.regCA = (state.regBi & state.regCA);
		state.regCA = (state.regBh ^ state.regCA);
		state.regBb = (state.regCA ^ state.regBb);
		state.regAa = (state.regCu ^ state.regAa);
		state.regAa = (state.regCf | state.regAa);
		state.regAa = (state.regCk ^ state.regAa);
		state.regCc = (state.regAa ^ state.regCc);
		state.regAe = (state.regCc ^ state.regAe);
		// regK is folded with regAe. All the earlier OR masks with regK used its entry value.
		state.regK = (state.regAe ^ state.regK);
		state.regCq = (state.regCq & (~state.regBn));
		state.regAP = (state.regBn & state.regAP);
		state.regAP = (state.regBz & state.regAP);
		state.regBp = (state.regBn & (~state.regBp));
		state.regBp = (state.regCv ^ state.regBp);
		state.regBp = (state.regBz & state.regBp);
		state.regBp = (state.regg ^ state.regBp);
		state.regBp = (state.regCf | state.regBp);
		state.regCr = (state.regBn & state.regCr);
		state.regCr = (state.regAT ^ state.regCr);
		state.regCr = (state.regBz & state.regCr);
		state.regCr = (state.regCq ^ state.regCr);
		state.regCr = (state.regCf | state.regCr);
		state.regCr = (state.regAu ^ state.regCr);
		state.regM = (state.regCr ^ state.regM);
		state.regCr = (state.regCf | state.regBn);
		state.regCr = (state.regBx ^ state.regCr);
		state.regCr = (state.regP | state.regCr);
		state.regCs = (state.regBn & (~state.regCs));
		state.regCs = (state.regAi ^ state.regCs);
		state.regAi = (state.regl | state.regBn);
		state.regAi = (state.regCf | state.regAi);
		state.regAi = (state.regAQ ^ state.regAi);
		state.regCr = (state.regAi ^ state.regCr);
		state.regCr = (state.regBi & (~state.regCr));
		state.regCr = (state.regCD ^ state.regCr);
		// regAy is folded with the regCr chain. The AND-NOT masks with regAy in the regM block ran
		// before this, so they used the entry value.
		state.regAy = (state.regCr ^ state.regAy);
		state.regCr = (state.regG | state.regAy);
		state.regCD = (state.regCd | state.regCr);
		state.regCr = (state.regCd | state.regCr);
		state.regCr = (state.regAy ^ state.regCr);
		state.regAi = (state.regAy ^ state.regG);
		state.regAQ = (state.regCd | state.regAi);
		state.regBx = (state.regAi & (~state.regCd));
		state.regAu = (state.regAi ^ state.regCd);
		state.regCq = (state.regG & (~state.regAy));
		state.regAT = (state.regG & (~state.regCq));
		state.regAT = (state.regCd | state.regAT);
		state.regAT = (state.regCq ^ state.regAT);
		state.regCB = (state.regCq ^ state.regCB);
		state.regBx = (state.regCq ^ state.regBx);
		state.regg = (state.regAy & state.regG);
		state.regg = (state.regg ^ state.regCd);
		state.regCv = (state.regAy & (~state.regG));
		state.regAe = (state.regG | state.regCv);
		state.regAQ = (state.regAe ^ state.regAQ);
		state.regAe = (state.regAe & (~state.regCd));
		state.regAe = (state.regAy ^ state.regAe);
		state.regCc = (state.regCd | state.regCv);
		state.regCc = (state.regAi ^ state.regCc);
		state.regAi = (state.regCv & (~state.regCd));
		state.regAg = (state.regCv ^ state.regAg);
		state.regCp = (state.regBn & (~state.regCp));
		state.regCp = (state.regBY ^ state.regCp);
		state.regCp = (state.regBz & (~state.regCp));
		state.regCp = (state.regCs ^ state.regCp);
		state.regBp = (state.regCp ^ state.regBp);
		// regy is folded with regBp. The terms that follow combine the new regy with regG, regCd
		// and regAy, and most of them are gated by regAI.
		state.regy = (state.regBp ^ state.regy);
		state.regCr = (state.regCr & (~state.regy));
		state.regCr = (state.regAu ^ state.regCr);
		state.regBp = (state.regBB & state.regy);
		state.regBp = (state.regAF ^ state.regBp);
		state.regBp = (state.regAI & (~state.regBp));
		state.regAe = (state.regy | state.regAe);
		state.regAD = (state.regy & (~state.regAD));
		state.regAD = (state.regAQ ^ state.regAD);
		state.regBB = (state.regBB & state.regy);
		state.regBB = (state.regCD ^ state.regBB);
		state.regBp = (state.regBB ^ state.regBp);
		state.regBB = (state.regCq & (~state.regy));
		state.regBB = (state.regCq ^ state.regBB);
		state.regBB = (state.regAI & (~state.regBB));
		state.regBB = (state.regAD ^ state.regBB);
		state.regCc = (state.regy & (~state.regCc));
		state.regCc = (state.regAu ^ state.regCc);
		state.regAF = (state.regy & (~state.regAF));
		state.regAF = (state.regBx ^ state.regAF);
		state.regAF = (state.regAI & (~state.regAF));
		state.regAF = (state.regAe ^ state.regAF);
		state.regCq = (state.regy & (~state.regCq));
		state.regCq = (state.regAy ^ state.regCq);
		state.regCq = (state.regAI & (~state.regCq));
		state.regCq = (state.regCr ^ state.regCq);
		state.regAT = (state.regAT ^ state.regy);
		state.regCr = (state.regy & (~state.regg));
		state.regCr = (state.regAy ^ state.regCr);
		state.regCr = (state.regCr & state.regAI);
		state.regCr = (state.regAT ^ state.regCr);
		state.regg = (state.regy | state.regg);
		state.regg = (state.regAu ^ state.regg);
		state.regg = (state.regAI & (~state.regg));
		state.regAu = (state.regG | state.regy);
		state.regAg = (state.regAg & state.regy);
		state.regAg = (state.regCB ^ state.regAg);
		state.regAg = (state.regAI & (~state.regAg));
		state.regAg = (state.regCc ^ state.regAg);
		state.regCc = (state.regy & (~state.regG));
		state.regAi = (state.regAi & state.regy);
		state.regAi = (state.regG ^ state.regAi);
		state.regg = (state.regAi ^ state.regg);
		state.regAi = (state.regy & (~state.regG));
		state.regCt = (state.regBn & state.regCt);
		state.regCt = (state.regbG ^ state.regCt);
		state.regAP = (state.regCt ^ state.regAP);
		state.regAP = (state.regAP & (~state.regCf));
		state.regAm = (state.regBn & (~state.regAm));
		state.regAm = (state.regCl ^ state.regAm);
		state.regCm = (state.regAm ^ state.regCm);
		state.regAP = (state.regCm ^ state.regAP);
		// regAP takes the value of regS that was folded in the regAY block. regS is still
		// unchanged at this point and is overwritten as scratch only a little further down.
		state.regAP = (state.regAP ^ state.regS);
		state.regBs = (state.regS & (~state.regBs));
		state.regBs = (state.regAY ^ state.regBs);
		state.regBk = (state.regBs ^ state.regBk);
		state.regAt = (state.regBk ^ state.regAt);
		state.regAR = (state.regAt ^ state.regAR);
		// The chain from regBs through regBk, regAt and regAR ends in regBl. The new regBl is then
		// split against regj and regBE for the regE, regO, regm and regA folds.
		state.regBl = (state.regAR ^ state.regBl);
		state.regAR = (state.regj & (~state.regBl));
		state.regAt = (state.regBE & state.regAR);
		state.regBk = (state.regBl & state.regj);
		state.regAY = (state.regBE & state.regBk);
		state.regAY = (state.regAR ^ state.regAY);
		state.regAY = (state.regAl | state.regAY);
		state.regAR = (state.regj | state.regBl);
		state.regAR = (state.regBE & (~state.regAR));
		state.regAR = (state.regAR & state.regAl);
		state.regAR = (state.regAW ^ state.regAR);
		state.regAW = (state.regBl & (~state.regj));
		state.regS = (state.regBE & state.regAW);
		state.regS = (state.regAW ^ state.regS);
		state.regS = (state.regS & state.regAl);
		state.regAt = (state.regAW ^ state.regAt);
		state.regCm = (state.regAl | state.regAt);
		state.regAt = (state.regAt & state.regAl);
		state.regAW = (state.regj | state.regAW);
		state.regAm = (state.regBE & state.regAW);
		state.regAm = (state.regBk ^ state.regAm);
		state.regAt = (state.regAm ^ state.regAt);
		state.regAW = (state.regAW ^ state.regBE);
		state.regAW = (state.regAl & state.regAW);
		state.regAW = (state.regBM ^ state.regAW);
		state.regAW = (state.regAL & (~state.regAW));
		state.regBM = (state.regBl & (~state.regAl));
		state.regBM = (state.regBS ^ state.regBM);
		state.regBM = (state.regAL & (~state.regBM));
		state.regBM = (state.regAt ^ state.regBM);
		state.regBM = (state.regBM & (~state.regBi));
		state.regAt = (state.regBl ^ state.regj);
		state.regBO = (state.regAt ^ state.regBO);
		state.regBO = (state.regAL & state.regBO);
		state.regBO = (state.regAR ^ state.regBO);
		state.regAR = (state.regBE & (~state.regAt));
		state.regAR = (state.regj ^ state.regAR);
		state.regBS = (state.regAl | state.regAR);
		state.regAR = (state.regAl | state.regAR);
		state.regAm = (state.regBE & (~state.regAt));
		state.regAm = (state.regBl ^ state.regAm);
		state.regAR = (state.regAm ^ state.regAR);
		state.regAR = (state.regAL & (~state.regAR));
		state.regAR = (state.regCm ^ state.regAR);
		state.regAR = (state.regAR & (~state.regBi));
		state.regCm = (state.regBE & (~state.regAt));
		state.regCm = (state.regAl | state.regCm);
		state.regBk = (state.regBE & (~state.regBl));
		state.regBk = (state.regAt ^ state.regBk);
		state.regBk = (state.regBk ^ state.regAl);
		state.regBI = (state.regBl ^ state.regBI);
		state.regAY = (state.regBI ^ state.regAY);
		state.regt = (state.regAY ^ state.regt);
		state.regAR = (state.regt ^ state.regAR);
		// regE is folded with regAR. The AND-NOT on regr right after it uses the new regE, while
		// earlier reads of regE in the regM block used the entry value.
		state.regE = (state.regAR ^ state.regE);
		state.regr = (state.regr & (~state.regE));
		state.regAR = (state.regAL & state.regBI);
		state.regAR = (state.regBk ^ state.regAR);
		state.regBM = (state.regAR ^ state.regBM);
		// regO is folded with the regBM result. The following terms combine regO with regy and
		// regG, which were both updated earlier in this call.
		state.regO = (state.regBM ^ state.regO);
		state.regBM = (state.regO ^ state.regy);
		state.regAR = (state.regG | state.regO);
		state.regAR = (state.regBM ^ state.regAR);
		state.regBk = (state.regO & (~state.regy));
		state.regt = (state.regBk & (~state.regG));
		state.regAY = (state.regBk & (~state.regG));
		state.regCl = (state.regy | state.regBk);
		state.regCt = (state.regCl & (~state.regG));
		state.regbG = (state.regCl & (~state.regG));
		state.regbG = (state.regy ^ state.regbG);
		state.regAi = (state.regBk ^ state.regAi);
		state.regCB = (state.regBk & (~state.regG));
		state.regCB = (state.regy ^ state.regCB);
		state.regAT = (state.regO | state.regy);
		state.regAu = (state.regAT ^ state.regAu);
		state.regAT = (state.regO & (~state.regG));
		state.regAe = (state.regy & (~state.regO));
		state.regAY = (state.regAe ^ state.regAY);
		state.regBx = (state.regy & (~state.regAe));
		state.regCt = (state.regBx ^ state.regCt);
		state.regAD = (state.regG | state.regBx);
		state.regAD = (state.regAe ^ state.regAD);
		state.regCD = (state.regAe & (~state.regG));
		state.regCD = (state.regCl ^ state.regCD);
		state.regCl = (state.regAe ^ state.regG);
		state.regAQ = (state.regO & (~state.regG));
		state.regAQ = (state.regO ^ state.regAQ);
		state.regCp = (state.regO & state.regy);
		state.regCp = (state.regCp & (~state.regG));
		state.regCp = (state.regBx ^ state.regCp);
		state.regBS = (state.regBI ^ state.regBS);
		state.regBS = (state.regAL & state.regBS);
		state.regCm = (state.regBI ^ state.regCm);
		state.regBS = (state.regCm ^ state.regBS);
		state.regBS = (state.regBS | state.regBi);
		state.regBS = (state.regBO ^ state.regBS);
		state.regm = (state.regBS ^ state.regm);
		state.regBS = (state.regBE & state.regBl);
		state.regBS = (state.regAt ^ state.regBS);
		state.regAt = (state.regAl & state.regBS);
		state.regAt = (state.regBI ^ state.regAt);
		state.regAW = (state.regAt ^ state.regAW);
		state.regBS = (state.regAl & (~state.regBS));
		state.regBS = (state.regAm ^ state.regBS);
		state.regBS = (state.regAL & state.regBS);
		state.regBS = (state.regS ^ state.regBS);
		state.regBS = (state.regBi | state.regBS);
		state.regBS = (state.regAW ^ state.regBS);
		// regA is folded here. The final block combines regA with rege, regY, regCy, regCz, regBJ
		// and regCE, then gates the results with the second regQ and masks them with the new
		// regBu.
		state.regA = (state.regBS ^ state.regA);
		state.regBS = (state.regA & state.rege);
		state.regBS = (state.rege ^ state.regBS);
		state.regBS = (state.regQ & (~state.regBS));
		state.regAW = (state.regA & state.regCy);
		state.regAW = (state.rege ^ state.regAW);
		state.regS = (state.regQ & (~state.regAW));
		state.regAW = (state.regQ & (~state.regAW));
		state.regAm = (state.rege ^ state.regA);
		state.regAm = (state.regQ & (~state.regAm));
		state.regAt = (state.regA & state.regBJ);
		state.regAt = (state.regBJ ^ state.regAt);
		state.regBI = (state.regQ & (~state.regA));
		state.regBO = (state.regA & state.rege);
		state.regBO = (state.regCE ^ state.regBO);
		state.regBO = (state.regQ & (~state.regBO));
		state.regCm = (state.regA & (~state.regCy));
		state.regCm = (state.regCz ^ state.regCm);
		state.regBI = (state.regCm ^ state.regBI);
		state.regBS = (state.regCm ^ state.regBS);
		state.regBS = (state.regBS & (~state.regBu));
		state.regCm = (state.regA & (~state.rege));
		state.regCm = (state.regCz ^ state.regCm);
		state.regCm = (state.regQ & state.regCm);
		state.regBx = (state.regA & state.regCz);
		state.regBx = (state.regCz ^ state.regBx);
		state.regCs = (state.regA & (~state.regCz));
		state.regCs = (state.regY ^ state.regCs);
		state.regAm = (state.regCs ^ state.regAm);
		state.regAm = (state.regAm & (~state.regBu));
		state.regAq = (state.regA & (~state.regAq));
		state.regAq = (state.regAq & (~state.regQ));
		state.regAq = (state.regBu | state.regAq);
		state.regAq = (state.regBI ^ state.regAq);
		state.regBI = (state.regA & state.regY);
		state.regBI = (state.regCE ^ state.regBI);
		state.regBI = (state.regQ & (~state.regBI));
		state.regCs = (state.regA & state.rege);
		state.regCs = (state.regQ & (~state.regCs));
		state.regCs = (state.regAt ^ state.regCs);
		state.regCs = (state.regCs & (~state.regBu));
		state.regCv = (state.regA & (~state.regCz));
		state.regCv = (state.rege ^ state.regCv);
		state.regb = (state.regCv ^ state.regb);
		// The last fold carries the new regb into regAw. After return, all of the folded registers
		// hold their updated values for the other holders of this state.
		state.regAw = (state.regb ^ state.regAw);
    }
}
