/*
 * Models a tree of atoms keyed by four-byte integer types: container atoms hold ordered child
 * lists of leaf atoms and further containers, and leaf atoms carry a payload object. Lookups walk
 * only one container's direct children, and the static helpers turn a type into its four
 * characters or split a combined header word into version and flag bits.
 */
package app.mp4;

import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductsSignInUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class  Atom {
       public final int type;
       public Atom(int atomType) {
        type = atomType;
    }

    static final class LeafAtom extends Atom {
        public final PaidProductsSignInUseCase data;
        public LeafAtom(int type, PaidProductsSignInUseCase data) {
            super(type);
            this.data = data;
        }
    }
    static final class ContainerAtom extends Atom {
        public final List leaves;
        public final List containers;
        public final long duration;
        public ContainerAtom(int type, long duration) {
            super(type);
            this.duration = duration;
            leaves = new ArrayList<>();
            containers = new ArrayList<>();
        }
        public void addContainer(ContainerAtom container) {
            containers.add(container);
        }

        public void addLeaf(LeafAtom leaf) {
            leaves.add(leaf);
        }
        /**
         * Scans direct child containers in insertion order and returns the first one whose type
         * matches, so with duplicates the earliest added wins; returns null when none match, and
         * nested containers are not searched.
         */
        public ContainerAtom getContainer(int atomType) {
            int containerCount = containers.size();
            for (int i = 0; i < containerCount; i++) {
                ContainerAtom container = (ContainerAtom) containers.get(i);
                if (container.type == atomType) {
                    return container;
                }
            }
            return null;
        }
        public LeafAtom getLeaf(int atomType) {
            int leafCount = leaves.size();
            for (int i = 0; i < leafCount; i++) {
                LeafAtom leaf = (LeafAtom) leaves.get(i);
                if (leaf.type == atomType) {
                    return leaf;
                }
            }
            return null;
        }
        @Override
        public String toString() {

            String atomName =  fourccToString(type);
            String leafString =  Arrays.toString(leaves.toArray());

            String containerString =Arrays.toString(containers.toArray());
            // Pre-sizes the builder: 22 is the length of the two fixed labels, nine for " leaves:
            // " plus thirteen for " containers: ".
            int length = String.valueOf(atomName).length()+22;
            length += String.valueOf(leafString).length();
            length += String.valueOf(containerString).length();
            StringBuilder builder = new StringBuilder(length);
            builder.append(atomName);

            builder.append(" leaves: ");
            builder.append(leafString);
            builder.append(" containers: ");
            builder.append(containerString);
            return builder.toString();
        }
    }
    /**
     * Unpacks the bytes highest first, one char each; for example 0x41424344 yields "ABCD".
     */
    public static String fourccToString(int value) {
        char ch=(char) ((value>> 24) & 0xFF);
        char ch1=(char)((value>> 16) & 0xFF);
        char ch2=(char)((value >> 8) & 0xFF);
        char ch3=(char)(value  & 0xFF);
        StringBuilder sb = new StringBuilder(4);
        sb.append(ch);
        sb.append(ch1);
        sb.append(ch2);
        sb.append(ch3);

        return sb.toString();
    }
    @Override
    public String toString() {
        return fourccToString(type);
    }

    /**
     * Keeps the low 24 bits of a header word, while getVersion below takes the top eight bits, so
     * 0x01000005 gives flags 5 and version 1.
     */
    public static int getFlags(int combined) {
        return combined & 0x00FFFFFF;
    }

    public static int getVersion(int flags) {
        return (flags>>24) & 0xFF;
    }


  }
