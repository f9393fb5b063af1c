/*
 * Prompts on standard output and reads typed values from one Scanner over standard input,
 * re-prompting until the input parses or matches. The token readers (nextDouble, nextInt, next)
 * leave the rest of the line buffered, while the line readers consume it. Callers mixing the two
 * use toNextLine in between.
 */
package flood.util;

import flood.databoject.CancelableType;

import java.util.Scanner;

public class GetConsoleInput {

    Scanner userInput;

    public GetConsoleInput() {
        userInput = new Scanner(System.in);
    };
    public double getUserDouble(String prompt) {
        double value = 0;
        boolean latch = true;
        while (latch) {
            System.out.print(prompt);
            try {
                value = userInput.nextDouble();
                latch = false;
            }
            catch (Exception ex) {
                System.out.println("Invalid number! Must be a numeric value.");
                // Discards the line holding the rejected token; without it nextDouble would fail
                // on that same token on every pass.
                userInput.nextLine();
            }
        }
        return value;
    }

    public int getUserInt(String prompt) {
        int value = 0;
        boolean latch = true;
        while (latch) {
            System.out.print(prompt);
            try {
                value = userInput.nextInt();
                latch = false;
            }
            catch (Exception ex) {
                System.out.println("Invalid number! Must be a numeric value.");
                // Drops the rejected line so the next attempt reads fresh input.
                userInput.nextLine();
            }
        }
        return value;
    }

    public String getUserOption(String prompt, String[] options, String error) {
        // With no options nothing could ever match, so it returns empty at once without prompting.
        if (options.length == 0) {
            return "";
        }

        boolean latch = true;
        String inputReceived;
        do {
            System.out.print(prompt);
            inputReceived = userInput.nextLine();
            int i = 0;
            do {
                // Matching is exact and case-sensitive; the outer loop only ends through this
                // return.
                if (inputReceived.equals(options[i])) {
                    return inputReceived;
                }
            } while (options.length > ++i);
            System.out.println(error);
        } while (latch);

        return inputReceived;
    }

    public void toNextLine() {
        // Consumes what a token read left on the line, such as the newline after getUserInt, so a
        // following getUserString does not receive an empty string.
        userInput.nextLine();
    }

    public void scannerClose() {
        // Closing the Scanner also closes System.in, so no method of this class can read
        // afterwards.
        userInput.close();
    }

    public CancelableType<Double> getCancelableDouble(String prompt, String canceler) {
        do {
            System.out.print(prompt);
            String input = userInput.nextLine();

            // The canceler is tested before parsing, so it wins even if it is numeric. A cancel
            // returns 0.0 with the flag false.
            if (input.equals(canceler)) {
                return new CancelableType<Double>( 0.0, false );
            } else {
                try {
                    return new CancelableType<Double>( Double.parseDouble(input), true );
                } catch (Exception e) {
                    System.out.println("Input not recognized.");
                }
            }
        } while (true);
    }

    public CancelableType<Integer> getCancelableInteger(String prompt, String canceler) {
        do {
            System.out.print(prompt);
            // Reads a single token rather than a line, so the line ending stays buffered as with
            // getUserInt.
            String input = userInput.next();

            if (input.equals(canceler)) {
                return new CancelableType<Integer>( 0, false );
            } else {
                try {
                    return new CancelableType<Integer>( Integer.parseInt(input), true );
                } catch (Exception e) {
                    System.out.println("Input not recognized.");
                }
            }
        } while (true);
    }

    public String getUserString(String prompt) {
        System.out.print(prompt);
        return userInput.nextLine();
    }

}
