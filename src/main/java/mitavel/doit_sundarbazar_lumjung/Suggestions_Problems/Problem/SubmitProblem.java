/*
 * Builds the nested request body for a reported problem, which postProblems sends as its "problem"
 * part. SubmitProblem holds the form id and a Submission, the Submission wraps one Data, and Data
 * holds five answers named one to five. Each answer class extends SubmitRequest.Answer and takes
 * its own Values subclass of SubmitRequest.Value, which carries a single string. Callers build it
 * from the inside out, for example new Submission(new Data(new Onee(new Onee.Values(name)), ...)),
 * then new SubmitProblem(formId, submission). The fields are package-private and have no getters,
 * so outside this package they are read only by reflective serialization.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.SubmitRequest.Answer;
import mitavel.doit_sundarbazar_lumjung.Authentication.Login.SubmitRequest.Value;

/**
 * Body of a reported problem: the web form's id and its answers (name, ward, type, details,
 * device id).
 */
public class SubmitProblem {
    /**
     * Identifies which web form the answers belong to.
     */
    String webform;
    Submission submission;

    public SubmitProblem(String webform, Submission submission) {
        this.webform = webform;
        this.submission = submission;
    }

    /**
     * Exists only to add the "submission" and "data" nesting levels around the answers.
     */
    public static class Submission {
        Data data;

        public Submission(Data data) {
            this.data = data;
        }

        /**
         * Declared in Submission rather than in Data like the other four answers, but Data, being
         * nested here, still names it as Fivee.
         */
        public static class Fivee extends Answer {
            public Fivee(Values values) {
                super(values);
            }

            /**
             * Each answer has its own Values type, so new Fivee(new Data.Onee.Values("x")) does
             * not compile, and a value can't be put in the wrong answer.
             */
            public static class Values extends Value {
                public Values(String value) {
                    super(value);
                }
            }
        }

        public static class Data {
            Onee one;
            Twoo two;
            Threee three;
            Fourr four;
            Fivee five;

            /**
             * The argument order fixes which answer lands in which field, so one to five must be
             * passed in that order.
             */
            public Data(Onee one, Twoo two, Threee three, Fourr four, Fivee five) {
                this.one = one;
                this.two = two;
                this.three = three;
                this.four = four;
                this.five = five;
            }

            public static class Onee extends Answer {
                public Onee(Values values) {
                    super(values);
                }

                public static class Values extends Value {
                    public Values(String value) {
                        super(value);
                    }
                }
            }

            public static class Twoo extends Answer {
                public Twoo(Values values) {
                    super(values);
                }

                public static class Values extends Value {
                    public Values(String value) {
                        super(value);
                    }
                }
            }

            public static class Threee extends Answer {
                public Threee(Values values) {
                    super(values);
                }

                public static class Values extends Value {
                    public Values(String value) {
                        super(value);
                    }
                }
            }

            public static class Fourr extends Answer {
                public Fourr(Values values) {
                    super(values);
                }

                public static class Values extends Value {
                    public Values(String value) {
                        super(value);
                    }
                }
            }
        }
    }
}
