package com.solnevel.love.calculator.twist.prank;

import java.util.Vector;

/**
 * Scores two names by counting the letters of both names plus "LOVE", then folding the counts down
 * to two digits.
 */
public final class LovePercentage {    
	 private String  firstName;
	 private String  secondName;
	/**
	 * 	usually called before computePercentage
	 */
	public void setNames(String name1, String name2){
		// Uppercasing and trimming make case and outer spaces irrelevant, while inner spaces count
		// as characters. A null name throws NullPointerException.
		firstName  = name1.toUpperCase().trim();
		secondName = name2.toUpperCase().trim();
	}
	
	/**
	 * @return the percentage of love between the couple names
	 */
	public int computePercentage(){
		Vector <String> left;
		Vector <String> right;
		String name  = firstName;
		String name1 = secondName;
		// A flat list of letter, count, letter, count, in order of first appearance, with counts
		// kept as decimal strings. Throws NullPointerException if setNames was not called first.
		Vector <String> tokens = new Vector <String>();

		for(int it=0; it < name.length();it++){
			String currLetter = name.charAt(it) + "";
			int index = indexOfLetter(tokens, currLetter);
			if(index >= 0){
				index++;
				int newValue = Integer.parseInt(tokens.get(index)) + 1;
				tokens.set(index, newValue + "");
			}
			else{
				tokens.add(currLetter);
				tokens.add("1");
			}
		}

		for(int it=0; it < name1.length();it++){
			String currLetter = name1.charAt(it) + "";
			int index = indexOfLetter(tokens, currLetter);
			if(index >= 0){
				index++;
				int newValue = Integer.parseInt(tokens.get(index)) + 1;
				tokens.set(index, newValue + "");
			}
			else{
				tokens.add(currLetter);
				tokens.add("1");
			}
		}
		// "LOVE" is counted like a third name, so L, O, V and E always appear and there are at
		// least four counts.
		name1 = "LOVE";
		for(int it=0; it < name1.length();it++){
			String currLetter = name1.charAt(it) + "";
			if(tokens.contains(currLetter)){
				int index = tokens.indexOf(currLetter) + 1;
				int newValue = Integer.parseInt(tokens.get(index)) + 1;
				tokens.set(index, newValue + "");
			}
			else{
				tokens.add(currLetter);
				tokens.add("1");
			}
		}


		// letter counts are stored at the odd positions
		left = new Vector <String> ();
		for(int i=1;i < tokens.size(); i+=2)
			left.add(tokens.get(i));

		if(left.size() == 1)
			return Integer.parseInt(left.get(0));

		if(left.size() == 2)
			return Integer.parseInt(left.get(0) + left.get(1));

		// Example: "AB" and "CD" give eight counts of 1, which fold to [2,2,2,2], then [4,4],
		// returning 44. With [7,1,5], 7+5=12 splits into 1 and 2, and the middle 1 is kept, giving
		// [1,2,1], then [2,2], returning 22.
		while(true){
			right = new Vector <String> ();

			// fold the counts from both ends; a two-digit sum is split into its digits
			for(int i=0;i < left.size() / 2; i++){
				String sum = (Integer.parseInt(left.get(i))+ Integer.parseInt(left.get(left.size() - 1 - i))) + "";
				if(sum.length() == 2){
					right.add(sum.charAt(0) + "");
					right.add(sum.charAt(1) + "");
				}
				else
					right.add(sum);
			}

			if(left.size() % 2 == 1 ){
				right.add(left.get(left.size() / 2));}

			if(right.size() == 2)
				return Integer.parseInt(right.get(0) + right.get(1));

			left = right;
		}


	}
	/**
	 * Letters sit at the even positions, so a count that equals a digit of a name is skipped.
	 * @return the position of the letter, or -1 if it is not there yet
	 */
	private static int indexOfLetter(Vector <String> tokens, String letter){
		int index = tokens.indexOf(letter);
		while(index % 2 == 1)
			index = tokens.indexOf(letter, index + 1);
		return index;
	}

	@Override
	public String toString(){
		// Calls computePercentage, so setNames must be called first.
		return "Love Percentage Between " +  firstName +" And " + secondName +" is "  + computePercentage() + "%";
	}

}
