/**
 * Exception for a malformed database index line, with an optional message.
 */
class BadField extends Exception{
	public BadField(){
		super("Bad database field.");
	}

	public BadField(String e){
		super(e);
	}

}
