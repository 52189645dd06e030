/*
 * Builds the nested body {"webform": id, "submission": {"data": {"one": a, "two": b, "three": c,
 * "four": d}}}, where each answer is {"values": {"value": text}}. A caller wraps each string in
 * its slot's Values, then in that slot's answer class, puts the four answers in Data, Data in
 * Submission, and that with the form id in SubmitRequest. The per-slot classes add no fields; they
 * exist because the Answer and Value constructors are protected.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Login;

/**
 * Body of a posted suggestion: the web form's id and its answers (name, type, details, device id).
 */
public class SubmitRequest {
    String webform;
    Submission submission;

    public SubmitRequest(String webform, Submission submission) {
        this.webform = webform;
        this.submission = submission;
    }

    /**
     * One answer of a web form, sent as {"values": {"value": ...}}.
     */
    public static class Answer {
        Value values;

        protected Answer(Value values) {
            this.values = values;
        }
    }

    public static class Value {
        String value;

        protected Value(String value) {
            this.value = value;
        }
    }

    public static class Submission {
        Data data;

        public Submission(Data data) {
            this.data = data;
        }

        public static class Data {
            Onee one;
            Twoo two;
            Threee three;
            Fourr four;

            /**
             * None of the arguments is checked, so a null answer is stored as given.
             */
            public Data(Onee one, Twoo two, Threee three, Fourr four) {
                this.one = one;
                this.two = two;
                this.three = three;
                this.four = four;
            }

            public static class Onee extends Answer {
                /**
                 * It accepts only its own nested Values, so a value built for another slot fails
                 * to compile here.
                 */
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
