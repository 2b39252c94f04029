/*
 * Holds two independent pieces of data: a list of strings, and a GroupBean whose twenty-six
 * fields, named A through Z, each hold a list of CityInfoModel entries. All members are plain
 * fields behind getters and setters, so the objects carry no behaviour and no checks. Nothing ties
 * the strings to the lettered lists; any agreement between them is up to whoever fills the object.
 * Lists are stored and handed back by reference, and every field not yet set reads as null.
 */
package com.talnelix.devices.mode.home;

import java.util.List;

public class CitySelectListModel {

    /**
     * Null until setGroup is called, since no default GroupBean is created, so callers reading
     * lettered lists through it must check for null first.
     */
    private GroupBean group;
    /**
     * Kept separately from group, and no method here reads it to pick a lettered list, so changing
     * it has no effect on what group returns.
     */
    private List<String> siteFirstSpells;

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public List<String> getSiteFirstSpells() {
        return siteFirstSpells;
    }

    public void setSiteFirstSpells(List<String> siteFirstSpells) {
        this.siteFirstSpells = siteFirstSpells;
    }

    /**
     * Static nested type, so it can be built without a CitySelectListModel instance and filled on
     * its own before being passed to setGroup. It offers no lookup by letter: code that holds a
     * letter must choose the matching getter itself, for example a switch that calls getC for the
     * case C.
     */
    public static class GroupBean {
        /**
         * Each lettered field starts as null and stays null unless its setter runs, so an unset
         * letter reads as null while a letter set to an empty list reads as size zero.
         */
        private List<CityInfoModel> A;
        private List<CityInfoModel> B;
        private List<CityInfoModel> C;
        private List<CityInfoModel> D;
        private List<CityInfoModel> E;
        private List<CityInfoModel> F;
        private List<CityInfoModel> G;
        private List<CityInfoModel> H;
        private List<CityInfoModel> I;
        private List<CityInfoModel> J;
        private List<CityInfoModel> K;
        private List<CityInfoModel> L;
        private List<CityInfoModel> M;
        private List<CityInfoModel> N;
        private List<CityInfoModel> O;
        private List<CityInfoModel> P;
        private List<CityInfoModel> Q;
        private List<CityInfoModel> R;
        private List<CityInfoModel> S;
        private List<CityInfoModel> T;
        private List<CityInfoModel> U;
        private List<CityInfoModel> V;
        private List<CityInfoModel> W;
        private List<CityInfoModel> X;
        private List<CityInfoModel> Y;
        private List<CityInfoModel> Z;

        /**
         * Returns the stored reference itself, so adding or removing entries through it changes
         * the list this GroupBean holds.
         */
        public List<CityInfoModel> getA() {
            return A;
        }

        /**
         * Replaces the whole list with the given reference, null included; the caller's list and
         * this field are then the same object, so later edits by the caller show up in getA.
         */
        public void setA(List<CityInfoModel> list) {
            this.A = list;
        }

        public List<CityInfoModel> getB() {
            return B;
        }

        public void setB(List<CityInfoModel> list) {
            this.B = list;
        }

        public List<CityInfoModel> getC() {
            return C;
        }

        public void setC(List<CityInfoModel> list) {
            this.C = list;
        }

        public List<CityInfoModel> getD() {
            return D;
        }

        public void setD(List<CityInfoModel> list) {
            this.D = list;
        }

        public List<CityInfoModel> getE() {
            return E;
        }

        public void setE(List<CityInfoModel> list) {
            this.E = list;
        }

        public List<CityInfoModel> getF() {
            return F;
        }

        public void setF(List<CityInfoModel> list) {
            this.F = list;
        }

        public List<CityInfoModel> getG() {
            return G;
        }

        public void setG(List<CityInfoModel> list) {
            this.G = list;
        }

        public List<CityInfoModel> getH() {
            return H;
        }

        public void setH(List<CityInfoModel> list) {
            this.H = list;
        }

        public List<CityInfoModel> getI() {
            return I;
        }

        public void setI(List<CityInfoModel> list) {
            this.I = list;
        }

        public List<CityInfoModel> getJ() {
            return J;
        }

        public void setJ(List<CityInfoModel> list) {
            this.J = list;
        }

        public List<CityInfoModel> getK() {
            return K;
        }

        public void setK(List<CityInfoModel> list) {
            this.K = list;
        }

        public List<CityInfoModel> getL() {
            return L;
        }

        public void setL(List<CityInfoModel> list) {
            this.L = list;
        }

        public List<CityInfoModel> getM() {
            return M;
        }

        public void setM(List<CityInfoModel> list) {
            this.M = list;
        }

        public List<CityInfoModel> getN() {
            return N;
        }

        public void setN(List<CityInfoModel> list) {
            this.N = list;
        }

        public List<CityInfoModel> getO() {
            return O;
        }

        public void setO(List<CityInfoModel> list) {
            this.O = list;
        }

        public List<CityInfoModel> getP() {
            return P;
        }

        public void setP(List<CityInfoModel> list) {
            this.P = list;
        }

        public List<CityInfoModel> getQ() {
            return Q;
        }

        public void setQ(List<CityInfoModel> list) {
            this.Q = list;
        }

        public List<CityInfoModel> getR() {
            return R;
        }

        public void setR(List<CityInfoModel> list) {
            this.R = list;
        }

        public List<CityInfoModel> getS() {
            return S;
        }

        public void setS(List<CityInfoModel> list) {
            this.S = list;
        }

        public List<CityInfoModel> getT() {
            return T;
        }

        public void setT(List<CityInfoModel> list) {
            this.T = list;
        }

        public List<CityInfoModel> getU() {
            return U;
        }

        public void setU(List<CityInfoModel> list) {
            this.U = list;
        }

        public List<CityInfoModel> getV() {
            return V;
        }

        public void setV(List<CityInfoModel> list) {
            this.V = list;
        }

        public List<CityInfoModel> getW() {
            return W;
        }

        public void setW(List<CityInfoModel> list) {
            this.W = list;
        }

        public List<CityInfoModel> getX() {
            return X;
        }

        public void setX(List<CityInfoModel> list) {
            this.X = list;
        }

        public List<CityInfoModel> getY() {
            return Y;
        }

        public void setY(List<CityInfoModel> list) {
            this.Y = list;
        }

        public List<CityInfoModel> getZ() {
            return Z;
        }

        /**
         * Last of the twenty-six getter and setter pairs; every pair from A to Z stores and
         * returns the reference unchanged, so adding behaviour to one letter leaves the others as
         * they were.
         */
        public void setZ(List<CityInfoModel> list) {
            this.Z = list;
        }

    }
}
