import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Short example of the driver: connects through DriverManager (the universal driver hands the URL
 * to the embedded or the network driver), creates a table, inserts rows with a prepared statement,
 * prints them back and closes.
 *
 * Arguments: [url [user [password]]]; without a URL an embedded database is created in a
 * temporary folder.
 */
public class JdbcExample {
    public static void main(String[] args) throws Exception {
        String url;
        if (args.length > 0) {
            url = args[0];
        } else {
            File home = Files.createTempDirectory("example-db").toFile();
            System.setProperty("database.home", home.getPath());
            url = "jdbc:pointbase:embedded:EXAMPLE;create=true";
        }
        String user = args.length > 1 ? args[1] : "guest";
        String password = args.length > 2 ? args[2] : "guest";

        try (Connection con = DriverManager.getConnection(url, user, password)) {
            Statement st = con.createStatement();
            st.execute("CREATE TABLE fruit (id INT PRIMARY KEY, name VARCHAR(20))");
            PreparedStatement insert = con.prepareStatement("INSERT INTO fruit VALUES (?, ?)");
            String[] names = {"apple", "pear", "plum"};
            for (int i = 0; i < names.length; i++) {
                insert.setInt(1, i + 1);
                insert.setString(2, names[i]);
                insert.executeUpdate();
            }
            ResultSet rs = st.executeQuery("SELECT id, name FROM fruit ORDER BY id");
            while (rs.next())
                System.out.println(rs.getInt("id") + " " + rs.getString("name"));
            rs.close();
            st.execute("DROP TABLE fruit");
        }
    }
}
