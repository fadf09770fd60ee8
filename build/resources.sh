#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs that dependency:copy-dependencies
# put in target/aar (test ones in target/aar-test) onto the class path, compiles the app's and the
# libraries' resources with Debian's aapt against Debian's framework-res.apk into
# target/resources.ap_ for Robolectric, and writes the libraries' R classes. R.java stays as given:
# target/gen/public.xml pins each of its resources to its id.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/res $T/gen && mkdir -p $T/classes $T/test-classes $T/res $T/gen/r $T/gen/app-r

unpack() { # aar, classes dir
  local d=${1%.aar}
  rm -rf "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for a in $T/aar-test/*.aar; do unpack "$a" $T/test-classes; done
libs=()
for a in $T/aar/*.aar; do
  unpack "$a" $T/classes
  d=${a%.aar}
  [ -d "$d/res" ] || continue
  # Folders for API 30 and later name framework resources that API 29's framework-res.apk lacks.
  for r in "$d"/res/*/; do [[ $r =~ -v3[0-9]/$ ]] || { mkdir -p "$T/res/${d##*/}" && cp -r "$r" "$T/res/${d##*/}/"; }; done
  libs+=("$d")
done

# aapt 1 reads no aapt2-only syntax: macros are inlined, the rest rewritten to older forms.
find $T/res -name '*.xml' -print0 | xargs -0 perl -0777 -e '
  my (%m, %s);
  for (@ARGV) { open my $f, "<", $_; local $/; $s{$_} = <$f>; $m{$1} = $2 while $s{$_} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
  for (@ARGV) {
    my $t = $s{$_};
    $t =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
    $t =~ s/\@macro\/(\w+)/$m{$1}/g;
    $t =~ s/<id name=/<item type="id" name=/g;
    $t =~ s/"\@id\//"\@+id\//g;
    $t =~ s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    $t =~ s/<dimen (name="[^"]+")>([\d.]+%)<\/dimen>/<item type="dimen" $1>$2<\/item>/g;
    $t =~ s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;
    next if $t eq $s{$_};
    open my $f, ">", $_; print $f $t;
  }'

# public.xml: every resource of R.java at the id that R.java gives it.
perl -ne '
  BEGIN { print "<resources>\n" } END { print "</resources>\n" }
  $type = $1 if /class (\w+) \{/;
  if (/int (\w+) = (0x\w+);/) { ($n, $i) = ($1, $2); $n =~ tr/_/./ if $type eq "style"; print qq(  <public type="$type" name="$n" id="$i"/>\n);
    print qq(  <item type="id" name="$n"/>\n) if $type eq "id" }
' src/main/java/com/mellatix/smsprinter/R.java > $T/gen/public.xml
cp -r src/main/res $T/res/app && cp $T/gen/public.xml $T/res/app/values/

# The copy of the manifest that aapt reads leaves out attributes newer than API 29.
perl -pe 's/\s*android:(dataExtractionRules|localeConfig|enableOnBackInvokedCallback)="[^"]*"//g' \
  src/main/AndroidManifest.xml > $T/gen/AndroidManifest.xml
res=(-S $T/res/app)
for d in "${libs[@]}"; do res+=(-S "$T/res/${d##*/}"); done
aapt package -f -m --auto-add-overlay -M $T/gen/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --output-text-symbols $T/gen -J $T/gen/app-r -F $T/resources.ap_

# Each library gets an R class in its own package with the symbols its R.txt lists, at aapt's ids.
perl -e '
  my %v; open my $all, "<", "target/gen/R.txt";
  while (<$all>) { /^(\S+) (\w+) (\w+) (.*)$/ and $v{"$2 $3"} = [$1, $4] }
  for my $d (@ARGV) {
    open my $m, "<", "$d/AndroidManifest.xml" or next; local $/; my ($pkg) = <$m> =~ /package="([^"]+)"/;
    open my $r, "<", "$d/R.txt" or next; my %c;
    for (split /\n/, <$r>) {
      my (undef, $type, $name) = split / /; my $e = $v{"$type $name"} or next;
      my $final = $e->[0] eq "int" ? "final " : "";
      $c{$type} .= "    public static $final$e->[0] $name = $e->[1];\n";
    }
    next unless %c;
    (my $dir = "target/gen/r/$pkg") =~ tr/./\//; system("mkdir", "-p", $dir);
    open my $o, ">", "$dir/R.java";
    print $o "package $pkg;\npublic final class R {\n";
    print $o "  public static final class $_ {\n$c{$_}  }\n" for sort keys %c;
    print $o "}\n";
  }' "${libs[@]}"
javac -nowarn -d $T/classes $(find $T/gen/r -name R.java)
